/*
 * Predicate over chapters that checks each one against an id captured at construction, using one
 * of two helper checks chosen by a type code.
 */
package group.deny.app.data.worker;

import kotlin.jvm.functions.Function1;

import app.model.Chapter;

public final class ChapterFilterPredicate implements Function1 {
    public final int type;
    public final int bookId;

    public ChapterFilterPredicate(int bookId, int type) {
        this.type = type;
        this.bookId = bookId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The helper's result is boxed to Boolean to fit Function1; type 0 uses matchesChapterId
        // and any other value uses isChapterIdMatch.
        switch (this.type) {
            case 0:
                return Boolean.valueOf(DownloadChaptersWorkerNovelCat$doWork$2.matchesChapterId(this.bookId, (Chapter) obj));
            default:
                return Boolean.valueOf(DownloadChaptersWorkerNovelCat$doWork$2.isChapterIdMatch(this.bookId, (Chapter) obj));
        }
    }
}
