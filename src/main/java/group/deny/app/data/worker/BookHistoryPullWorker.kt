/*
 * Syncs reading history with the cloud by splitting local entries into updates and deletes and
 * pushing both. It then pulls the remote read log and fetches the books it names. The Rx chain
 * runs with blockingGet inside the coroutine.
 */
package group.deny.app.data.worker

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core2.AppGlobals
import app.model.Message2
import com.elritix.data.ReadLogMapper
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Single
import kotlinx.coroutines.coroutineScope

/**
 * 同步阅读历史记录
 */
class BookHistoryPullWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    @SuppressLint("RestrictedApi")
    override suspend fun doWork(): Result = coroutineScope {
        // With a count of zero or less, nothing is synced and no request is made.
        if (AppGlobals.getCount() <= 0) {
            return@coroutineScope Result.success()
        }
        val repository = AppGlobals.createHistoryStore()
        val history = repository.getReadHistory()
        val updates = arrayListOf<String>()
        val deletes = arrayListOf<String>()
        history.forEach {
            val chapterId = it.chapterId
            val bookId = it.bookId
            // A valid entry is encoded as bookId_chapterId_readTime, so book 12, chapter 3, time
            // 1600 gives "12_3_1600". Any other entry is deleted by book id.
            if (chapterId > 0 && it.readTime > 0) {
                updates += "${bookId}_${chapterId}_${it.readTime}"
            } else {
                deletes += bookId.toString()
            }
        }
        // An empty list gets a ready-made reply so that zip below still emits without a request.
        val pushUpdateObservable: Single<Message2> = if (updates.isEmpty()) {
            Single.just(Message2(0, "", "", 0))
        } else {
            repository.saveHistoryCloud(updates)
        }

        val pushDeleteObservable: Single<Message2> = if (deletes.isEmpty()) {
            Single.just(Message2(0, "", "", 0))
        } else {
            repository.deleteHistoryCloud(deletes)
        }
        // zip waits for both pushes and keeps only the delete reply. The pull starts only after
        // both pushes succeed, and an empty id set ends the chain without fetching books.
        val onSuccess = Single.zip(
            pushUpdateObservable,
            pushDeleteObservable
        ) { _: Message2, deleteMessage: Message2 ->
            deleteMessage
        }.flatMap {
            val readLogs = repository.store.getRemote().pullReadLog("0", 50, null)
            readLogs.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
                .map { ReadLogMapper(1, repository).invoke(it) as Set<Int> }
        }.filter { it.isNotEmpty() }
            .flatMapSingle { repository.getBookBatch(it.toIntArray(), isAttach = true) }
            .ignoreElement()
            .blockingGet()

        // The Completable's blockingGet returns the chain's error, or null when it completed, so
        // any error leads to a retry.
        if (onSuccess != null) {
            Result.retry()
        } else {
            Result.success()
        }
    }

}
