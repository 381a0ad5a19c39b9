/*
 * Downloads the bookshelf from the cloud and applies it to the local favorite store as a
 * WorkManager job. The response passes through two BookshelfSyncFunction stages in order, and
 * blockingGet waits for the resulting Completable.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import app.core2.AppGlobals
import com.elritix.data.BookshelfSyncFunction
import com.elritix.data.network.model.CloudBookDataModel
import io.reactivex.Completable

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
        val apiService = store.coreStore.getRemote()
        // An error in the fetch, parse or local processing gives a non-null blockingGet result, so
        // the whole pull is retried.
        val syncResult = apiService.pullBookshelf(2, null)
            .map {
                // The first stage must yield a CloudBookDataModel. Its output is the input handed
                // to the second stage, which runs on the same store.
                BookshelfSyncFunction(store, 7).invoke(it) as CloudBookDataModel
            }
            .flatMapCompletable {
                // The pull counts as done only when the Completable returned here completes. Any
                // error it emits also surfaces through blockingGet.
                BookshelfSyncFunction(store, 8).invoke(it) as Completable
            }.blockingGet()
        if (syncResult != null) {
            Result.retry()
        } else {
            Result.success()
        }
    }
}
