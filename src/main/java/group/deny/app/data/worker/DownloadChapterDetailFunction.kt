/*
 * Wraps a chapter callback as a one-argument function: it holds the worker, novel id, total count,
 * shared progress value, chapter index and path, and passes each chapter detail it receives to
 * launchChapterProgress.
 */
package group.deny.app.data.worker

import com.elritix.domain.model.ChapterDetail
import kotlin.jvm.internal.Ref.FloatRef

class DownloadChapterDetailFunction(
    val worker: DownloadChaptersWorkerNovelCat,
    val novelId: Int,
    val totalCount: Int,
    val progress: FloatRef,
    val chapterIndex: Int,
    val path: String
) : Function1<ChapterDetail?, Unit> {
    override fun invoke(chapterDetail: ChapterDetail?) {
        launchChapterProgress(
            worker,
            novelId,
            totalCount,
            progress,
            chapterIndex,
            path,
            chapterDetail
        )
    }
}
