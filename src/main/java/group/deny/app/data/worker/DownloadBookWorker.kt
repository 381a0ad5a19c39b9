/*
 * Downloads the missing chapters of one book in the background as a WorkManager job. doWork reads
 * the book id and two flags from the input data, then loads the chapter list, the subscription and
 * the cached chapter ids, and works out which chapters still need fetching. It fetches those one
 * at a time through AppUtils.loadData, publishing download_progress after each, and returns
 * success, or failure on any exception.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.elritix.data.CoreDataSource
import app.core2.AppGlobals
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.util4.AppUtils

class DownloadBookWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork() = coroutineScope {
        try {
            // A missing book_id falls back to -1, which is passed unchanged to the data source
            // calls below.
            val bookId = inputData.getInt("book_id", -1)
            val ignoreCache = inputData.getBoolean("ignore_cache", false)
            val subscribeOnly = inputData.getBoolean("subscribe_only", false)
            val coreDataSource: CoreDataSource = AppGlobals.createHistoryStore()

            // These calls block until each source emits; blockingFirst keeps only the first
            // emission of the cached-id stream.
            val chapters = coreDataSource.loadBookDetailFromCache(bookId, false).blockingGet()
            val chapterSubscription = coreDataSource.getBookSubscription(bookId).blockingGet()
            val cachedChapterIds = coreDataSource.getCachedChapterIds(bookId).blockingFirst()
            val needChapterIds = arrayListOf<Int>()
            // With a discount applied, every uncached chapter is queued; otherwise it queues free
            // uncached chapters, unless subscribe_only is set, plus uncached subscribed chapters.
            if (chapterSubscription.isDiscountApplied) {
                needChapterIds.addAll(chapters.filterNot {
                    // Cached ids are held as strings, so each Int id is converted before the
                    // lookup.
                    cachedChapterIds.contains(it.id.toString())
                }.map {
                    it.id
                })
            } else {
                if (!subscribeOnly) {
                    needChapterIds.addAll(chapters.filter {
                        it.vip == 0 && !cachedChapterIds.contains(it.id.toString()) // skip vip chapters
                    }.map { it.id })
                }
                needChapterIds.addAll(chapterSubscription.chapterIds.toList().filterNot {
                    cachedChapterIds.contains(it.toString())
                })
            }

            // download
            val total = needChapterIds.size
            // blockingGet waits for each chapter before the next starts, so downloads run one by
            // one in list order.
            needChapterIds.forEachIndexed { index: Int, chapterId: Int ->
                AppUtils.loadData(coreDataSource, bookId, chapterId, ignoreCache).doOnSuccess {
                    // Progress is set from a separate coroutine, so the loop does not wait for it.
                    GlobalScope.launch {
                        // Progress is reported after each chapter finishes as completed count over total, so
                        // with 4 chapters the reports are 0.25, 0.5, 0.75 and 1.
                        val progress = (index + 1) * 1.0f / total
                        setProgress(workDataOf("download_progress" to progress))
                    }
                }.blockingGet()
            }
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
