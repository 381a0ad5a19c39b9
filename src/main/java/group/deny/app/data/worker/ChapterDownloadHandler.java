/*
 * One-argument callback that hands a received chapter detail to a download worker's helper,
 * together with the worker and the book and chapter ids captured at construction. The type code
 * picks which worker class handles it.
 */
package group.deny.app.data.worker;

import androidx.work.CoroutineWorker;

import com.elritix.domain.model.ChapterDetail;

import kotlin.jvm.functions.Function1;

public final class ChapterDownloadHandler implements Function1 {
    public final int type;
    public final CoroutineWorker worker;
    public final int bookId;
    public final int chapterId;

    public ChapterDownloadHandler(CoroutineWorker worker, int bookId, int chapterId, int type) {
        this.type = type;
        this.worker = worker;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Type 0 casts the worker to DownloadBookWorker and any other value to
        // DownloadChaptersWorker, so the code must match the worker's real class or invoke throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                return DownloadBookWorker$doWork$2.onChapterDetail((DownloadBookWorker) this.worker, this.bookId, this.chapterId, (ChapterDetail) obj);
            default:
                return DownloadChaptersWorker$doWork$2.onChapterDetail((DownloadChaptersWorker) this.worker, this.bookId, this.chapterId, (ChapterDetail) obj);
        }
    }
}
