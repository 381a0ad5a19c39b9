/*
 * Reports this install's app identity to the server as a background WorkManager job. It reads a
 * distinct id and a channel from the synchronous preference store, reads the advertising id, then
 * sends all of them through reportAppId. Server errors are first turned into resolved errors and
 * the reply is mapped, then the job waits for the result. Its outcome becomes the worker's success
 * or failure.
 */
package group.deny.common

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker
import app.api2.ApiService
import com.elritix.data.DelegatingFunction2
import com.elritix.data.ModelMapper
import app.core2.AppGlobals
import group.deny.totoro.common.config.Identity
import kotlinx.coroutines.coroutineScope
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Single
import io.reactivex.Completable

class BindAppIdWorker(
    val appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork() = coroutineScope {
        val localStore = AppGlobals.createSyncStore()
        val property = localStore.coreStore
        val distinctId = property.preferences.getString("distinct_id", "")
        val sensorsChannel = property.preferences.getString("sensors_channel", "")
        // getString falls back to "", so a missing key counts as blank; the job then ends as
        // success and is not retried.
        if (distinctId.isBlank() || sensorsChannel.isBlank()) {
            return@coroutineScope ListenableWorker.Result.success()
        }
        // getGaid may give null, which is sent as an empty string.
        val gaid = Identity.getGaid(appContext)
        val request = localStore.coreStore.getRemote().reportAppId(
            gaid.orEmpty(),
            "",
            distinctId,
            sensorsChannel.orEmpty()
        )
        // This goes before the map step, so both failed requests and failed mapping end up in the
        // error checked below.
        val handled = request.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
        val mapped = handled.map(DelegatingFunction2(ModelMapper(6), 11))
        // Blocks until the request finishes; a returned error means it failed
        if (Completable.fromSingle(mapped).blockingGet() != null) {
            // Failure rather than retry, so WorkManager does not run this job again by itself.
            ListenableWorker.Result.failure()
        } else {
            ListenableWorker.Result.success()
        }
    }

}
