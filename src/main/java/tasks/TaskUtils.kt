package tasks

import androidx.lifecycle.LiveData
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import jobs.WorkScheduler

/**
 * The catalogue's range download: a request for the chapter download worker, and its progress once enqueued.
 * Both hand on to WorkScheduler, which the reader's download menu uses too.
 */
object TaskUtils {
    fun downloadChapters(bookId: Int, endChapterId: Int, startChapterId: Int, chapterId: Int, bookName: String): OneTimeWorkRequest =
        WorkScheduler.downloadRequest(bookId, endChapterId, startChapterId, chapterId, bookName)

    fun toLiveData(request: OneTimeWorkRequest): LiveData<WorkInfo> = WorkScheduler.enqueueDownload(request)
}
