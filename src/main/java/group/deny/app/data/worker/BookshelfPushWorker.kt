/*
 * Runs the favorite store's bookshelf migration as a WorkManager job, skipping it when
 * AppGlobals.count is zero or negative.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import app.core2.AppGlobals

/**
 * 推送迁移收藏 [BookShelf] 数据
 */
class BookshelfPushWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork() = coroutineScope {
        println(javaClass)
        if (AppGlobals.count <= 0) {
            return@coroutineScope Result.success()
        }
        val store = AppGlobals.createFavoriteStore()
        // blockingGet waits for the migration Completable and returns its error, or null on
        // completion. An error makes WorkManager retry the job later.
        val syncResult = store.migrateBookShelf().blockingGet()
        if (syncResult != null) {
            Result.retry()
        } else {
            Result.success()
        }
    }
}
