/*
 * Background job that uploads reading preference ids from its input data and succeeds only if the
 * request completes without error.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elritix.data.preference.network.model.ReadPrefersModel
import app.core2.AppGlobals
import kotlinx.coroutines.coroutineScope
import com.elritix.data.transform.ExceptionTransform

class SaveUserPrefersWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // An absent array is sent as an empty one instead of skipping the request.
        val intArray = inputData.getIntArray("extra_prefers") ?: IntArray(0)
        val remote = AppGlobals.createPreferences().api
        // blockingGet returns null on success or the transformed error, which picks the result.
        val error = remote.saveReadPrefers(ReadPrefersModel(intArray))
            .map { it }
            .compose(ExceptionTransform.singleTransformer())
            .ignoreElement()
            .blockingGet()
        if (error == null) {
            return@coroutineScope Result.success()
        }
        Result.failure()
    }
}
