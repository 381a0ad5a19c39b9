package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import app.core2.AppGlobals

/**
 * 拉取线上收藏 [BookShelf] 数据
 */
class BookshelfPullWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork() = coroutineScope {
        if (AppGlobals.count <= 0) {
            return@coroutineScope Result.success()
        }
        val store = AppGlobals.createFavoriteStore()
        val apiService = store.coreStore.networkHolder.apiService
        // An error in the fetch, parse, response check or local processing gives a non-null
        // blockingGet result, so the whole pull is retried.
        val syncResult = apiService.pullBookshelf(2, null)
            .map {
                store.parseBookshelf(it)
            }
            .map {
                it.checkResponse()
            }
            .flatMapCompletable {
                store.processBookshelfInfo(true, it.bookshelf, it.delete)
            }.blockingGet()
        if (syncResult != null) {
            Result.retry()
        } else {
            Result.success()
        }
    }
}
