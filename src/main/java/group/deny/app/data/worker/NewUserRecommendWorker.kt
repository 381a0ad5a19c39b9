/*
 * Requests the new-user book recommendations with the fixed key open_new_user_books and reports
 * the outcome to WorkManager.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.core2.AppGlobals
import kotlinx.coroutines.coroutineScope

class NewUserRecommendWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val store = AppGlobals.createReadStore()
        // ignoreElements drops any emitted items, so only the completion outcome reaches
        // blockingGet, and a null result is treated as success.
        val result = store.openNewUserBooks("open_new_user_books").ignoreElements().blockingGet()
        kotlin.runCatching {
            result == null
        }.getOrElse { false }.let {
            if (it) Result.success() else Result.failure()
        }
    }

}
