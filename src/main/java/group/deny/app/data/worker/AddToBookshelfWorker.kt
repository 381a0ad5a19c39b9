/*
 * Adds the book named by the book_id input to the bookshelf through the favorite store and blocks
 * until the completable ends. A null result maps to success and any other value to failure.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core2.AppGlobals
import kotlinx.coroutines.coroutineScope

class AddToBookshelfWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        return coroutineScope {
            // When book_id is missing, 0 is still passed on.
            val bookId = inputData.getInt("book_id", 0)
            val store = AppGlobals.createFavoriteStore()
            val completable = store.addToBookshelf(bookId)
            when (completable.blockingGet()) {
                null -> Result.success()
                else -> Result.failure()
            }
        }
    }
}
