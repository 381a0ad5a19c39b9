/*
 * Stores the result of a chapter-related load in one of the ReaderViewModel caches, chosen by the
 * mode given at construction. Modes 0 and 1 cache data under chapterId and return Unit. Any other
 * mode builds a reader chapter state from the load result, caches it and returns it. The argument
 * is cast to the type the mode expects, so a mismatched value throws ClassCastException.
 */
package app.framework.common.ui.reader_group

import app.comment.ChapterCommentDataItem
import reader.chapter.ChapterNeedAction
import reader.chapter.ChapterReady
import app.model.ChapterDownloadList
import model.ChapterLoadResult

class ChapterCacheFunction(
    val owner: ReaderViewModel,
    val chapterId: Int,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val result = p1 as ChapterCommentDataItem
                owner.paragraphCommentCache.put(chapterId, result)
                owner.errorSubject.onNext(Pair(chapterId, result))
            }
            1 -> {
                val list = p1 as ChapterDownloadList
                // The download list cache is keyed by the chapter id as a string, so chapter 42 is
                // stored under "42".
                owner.downloadListCache.put(chapterId.toString(), list)
            }
            else -> {
                val bookId = owner.bookId
                val result = p1 as ChapterLoadResult
                val id = result.detail.id
                val nextId = result.detail.nextChapter?.id
                if (result.isFree) {
                    // Free chapters are cached under the result's own id, not the constructor's
                    // chapterId. A missing previous chapter is stored as -1, while a missing next
                    // id stays null.
                    val ready = ChapterReady(bookId.toString(), id, result.unlockPrice, result.actualUnlock, result.detail, result.detail.prevChapter?.id ?: -1, nextId)
                    owner.chapterCache.put(id, ready)
                    if (result.actualUnlock) {
                        owner.chapterStatusSubject.onNext(ready)
                        // Only chapters with actualUnlock set are announced. The pending
                        // subscription uses the constructor's chapterId, which can differ from id.
                        owner.bookRepository.addPendingSubscribe(bookId, chapterId)
                    }
                    return ready
                }
                val ready = ChapterNeedAction(bookId.toString(), id, result.title, result.subtitle, result.detail, result.price, result.hint, result.detail.prevChapter?.id ?: -1, nextId)
                owner.chapterCache.put(id, ready)
                return ready
            }
        }
        return Unit
    }
}
