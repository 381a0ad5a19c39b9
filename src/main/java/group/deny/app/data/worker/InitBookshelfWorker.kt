/*
 * Sets up the bookshelf through the read store and blocks the worker's thread until the call
 * returns.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.core2.AppGlobals
import kotlinx.coroutines.coroutineScope

class InitBookshelfWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val store = AppGlobals.createReadStore()
        // A null value from blockingGet counts as success, and any other value counts as failure.
        val result = store.initBookShelf().blockingGet()
        kotlin.runCatching {
            result == null
        }.getOrElse { false }.let {
            if (it) Result.success() else Result.failure()
        }
    }
}
