/*
 * Posts the ids of personalized books that were shown, taking them from the worker's input data
 * and blocking until the post returns.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.core2.AppGlobals
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.TimeUnit

class PersonalizedBookExposeWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {

        val map = inputData.keyValueMap.entries
            .mapNotNull {
                // Every input value must be a String, and any other type throws here.
                val pair = it.key to (it.value as String)
                pair
            }
            .toMap()

        val store = AppGlobals.store
        val cacheGuardMs = TimeUnit.MINUTES.toMillis(5L)
        val timeGuardMs = TimeUnit.SECONDS.toMillis(0L)
        // Keys are dropped and only values are sent, so input {a=12, b=34} sends the ids 12 and
        // 34.
        val bookIds = map.values.toList()
        val result = store.postPersonalizedBookShow(bookIds).blockingGet()

        kotlin.runCatching {
            result == null
        }.getOrElse { false }.let {
            if (it) Result.success() else Result.failure()
        }
    }
}
