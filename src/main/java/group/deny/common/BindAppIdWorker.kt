package group.deny.common

import android.content.Context
import androidx.fragment.app.u0_2
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.p_2
import androidx.work.ListenableWorker
import app.api2.ApiService
import com.elritix.data.DelegatingFunction2
import com.elritix.data.ModelMapper
import app.core2.AppGlobals
import app.core3.ErrorHandler
import group.deny.totoro.common.config.Identity
import kotlinx.coroutines.coroutineScope
import app.recommend2.ForwardingHandler
import io.reactivex.Completable

/**
 * Worker that reports the stored distinct id and channel together with the device ad id.
 */
class BindAppIdWorker(
    val appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork() = coroutineScope {
        val localStore = AppGlobals.createSyncStore()
        val property = localStore.property
        val distinctId = property.preferences.getString("distinct_id", "")
        val sensorsChannel = property.preferences.getString("sensors_channel", "")
        // Both stored values are required; if either is blank the worker returns before any
        // request is built.
        if (distinctId.isBlank() || sensorsChannel.isBlank()) {
            return@coroutineScope p_2()
        }
        // A missing ad id is sent as an empty string instead of skipping the report.
        val gaid = Identity.getGaid(appContext)
        val request = (localStore.property.remote.b as ApiService).reportAppId(
            gaid.orEmpty(),
            "",
            distinctId,
            sensorsChannel.orEmpty()
        )
        ErrorHandler.defaultHandler
        val handled = request.onErrorResumeNext(ForwardingHandler(u0_2.v(request, request, "it"), 16))
        val mapped = handled.map(DelegatingFunction2(ModelMapper(6), 11))
        // Blocks until the request finishes; a returned error means it failed
        if (Completable.fromSingle(mapped).b() != null) {
            ListenableWorker.Result.failure()
        } else {
            ListenableWorker.Result.success()
        }
    }

}
