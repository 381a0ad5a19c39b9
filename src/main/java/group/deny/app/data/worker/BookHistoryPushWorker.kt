/*
 * Uploads locally recorded reading history to the cloud as a WorkManager job. It splits pending
 * entries into save and delete requests, runs both as zipped Rx Singles, blocks until they finish,
 * and maps the outcome to success or retry.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import io.reactivex.Single
import app.model.Message
import app.core2.AppGlobals

/**
 * 推送阅读历史记录 [BookHistory] 到云端
 */
class BookHistoryPushWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork() = coroutineScope {
        // When AppGlobals.count is zero or negative, the worker reports success without reading or
        // syncing anything.
        if (AppGlobals.count <= 0) {
            return@coroutineScope Result.success()
        }
        val store = AppGlobals.createHistoryStore()
        val histories = store.getReadHistory()
        // 过滤无效数据
        val saveIds = arrayListOf<String>()
        val deleteIds = arrayListOf<String>()
        histories.forEach { history ->
            val bookId = history.bookId
            // 无时间戳或章节号的阅读历史，从云端删除
            if (history.chapterId <= 0 || history.readTime <= 0) {
                deleteIds.add(bookId.toString())
            } else {
                // Valid entries are encoded as bookId_chapterId_readTime. For example, book 12 at
                // chapter 3, read at time 1700, becomes "12_3_1700".
                saveIds.add("${bookId}_${history.chapterId}_${history.readTime}")
            }
        }
        // An empty list gets an already-succeeded placeholder Single instead of a network call, so
        // the zip below always has two sources. With no history at all, both are placeholders and
        // the local history is still cleared.
        val saveHistoryCompletable = if (saveIds.isEmpty()) {
            Single.just(Message(0, "", "", 0))
        } else {
            store.saveHistoryCloud(saveIds)
        }
        val deleteHistoryCompletable = if (deleteIds.isEmpty()) {
            Single.just(Message(0, "", "", 0))
        } else {
            store.deleteHistoryCloud(deleteIds)
        }
        // Only success matters and the zipped value is dropped. The pending history is cleared only after
        // both calls succeed. Any error gives a non-null blockingGet result and a retry.
        val syncResult = Single.zip<Message, Message, Message>(
            saveHistoryCompletable, deleteHistoryCompletable
        ) { t1, t2 -> t2 }
            .doOnSuccess {
                store.clearReadHistory()
            }.ignoreElement().blockingGet()
        if (syncResult != null) {
            Result.retry()
        } else {
            Result.success()
        }
    }
}
