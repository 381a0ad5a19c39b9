/*
 * Background job that sends the tag ids from its input data, along with the section id read from
 * preferences, to the remote personalized sub-class endpoint. The Rx call runs synchronously
 * through blockingGet inside the coroutine, so the job ends only after the request does.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elritix.data.network.request.SavePersonalizedSubClassModel
import app.core2.AppGlobals
import kotlinx.coroutines.coroutineScope
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

class SavePersonalizedSelectTagWorker(
    appContext: Context,
    params: WorkerParameters
) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val dataStore = AppGlobals.store
        // Cache durations of the store-backed repository; the values are not used here
        TimeUnit.MINUTES.toMillis(5L)
        TimeUnit.SECONDS.toMillis(0L)
        // If the "data" array is absent, no request is made and the job still reports success.
        val list = inputData.getIntArray("data")?.toList()
        if (list != null) {
            val section = dataStore.preferences.sectionId()
            // Errors are mapped through ExceptionTransform.resolveError and re-emitted, so
            // blockingGet returns that Throwable on failure and null on completion.
            val error = dataStore.getRemote().savePersonalizedSubClass(
                SavePersonalizedSubClassModel(section, list)
            ).onErrorResumeNext { e: Throwable -> Completable.error(ExceptionTransform.resolveError(e)) }
                .blockingGet()
            if (error != null) {
                return@coroutineScope Result.failure()
            }
            Result.success()
        }
        Result.success()
    }
}
