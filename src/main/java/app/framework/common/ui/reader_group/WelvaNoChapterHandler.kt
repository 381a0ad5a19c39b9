/*
 * Handles the result of a chapter load for a ReaderViewModel, with kind choosing the work. Kind 0
 * takes the loaded chapter state and caches it under chapterIndex. Once the book is known, it also
 * publishes a cover page item on chapterLoadSubject and signals initSubject. Kind 1 records a
 * FailedChapter built from the adjacent-chapter pair and publishes an error page item. Both kinds
 * build a ChapterPage from chapterIndex, pageStart and pageEnd, with the boolean set only for the
 * error case. Any other kind throws IllegalArgumentException.
 */
package app.framework.common.ui.reader_group

import reader.chapter.ChapterBase as ChapterState
import chapter.FailedChapter
/* waits on the chapter comment store (comments.ChapterCommentRepository, dao.ChapterCommentDao: comments, detail)
import com.elritix.data.comment.network.model.ChapterCommentDataModel
import comments.ChapterCommentRepository
import dao.ChapterCommentDao
*/
import reader.page.ContentItem as ChapterPage
import reader.page.ErrorPages as ErrorPageContent
import app.state.EmptyResult as Completed
import app.state.ComponentResource

class WelvaNoChapterHandler(
    @JvmField val owner: Any,
    @JvmField val chapterIndex: Int,
    @JvmField val pageStart: Int,
    @JvmField val pageEnd: Int,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val b1 = (owner as ReaderViewModel)
                val it = value as ChapterState
                val c1 = chapterIndex
                // The chapter is cached before the book check, so it is kept even when no page is
                // published.
                b1.chapterCache.put(c1, it)
                // When bookSubject has no book, nothing is published and initSubject gets no
                // signal, but the chapter is still returned.
                if (b1.bookSubject.value != null && b1.bookSubject.value!!.book != null) {
                    // The comment count falls back to 0 when commentSubject holds no
                    // ComponentResource or its data is null.
                    val content = ReaderCoverPageProvider(
                        b1.bookSubject.value!!.book!!, c1,
                        b1.mCurrentChapter.prevChapterId,
                        b1.mCurrentChapter.nextChapterId,
                        ((b1.commentSubject.value as? ComponentResource<*>)?.data as Int?) ?: 0,
                        b1.inLibrary
                    )
                    val data =
                        ChapterPage(c1, pageStart, pageEnd, false, content)
                    // The second value of the pair is the current chapter's chapterCode, or 0 when
                    // it has no detail.
                    b1.chapterLoadSubject.onNext(
                        Pair(
                            data,
                            b1.mCurrentChapter.detail?.chapterCode ?: 0
                        )
                    )
                    b1.initSubject.onNext(Completed)
                }
                // Returns the same chapter state, so a chain using this callback keeps the loaded
                // value.
                return it
            }
            1 -> {
                val b1 = (owner as ReaderViewModel)
                val c1 = chapterIndex
                val chapterEx = b1.findAdjacentChapters(c1)
                // Replaces the current chapter, so later reads of mCurrentChapter see the failed
                // one, with the same adjacent ids as the error page.
                b1.mCurrentChapter = FailedChapter(
                    c1,
                    chapterEx.first,
                    b1.bookId.toString(),
                    chapterEx.second
                )
                b1.chapterCache.put(c1, b1.mCurrentChapter)
                val data =
                    ChapterPage(
                        c1, pageStart, pageEnd, true,
                        ErrorPageContent(
                            c1, b1.convertMode, chapterEx.first,
                            chapterEx.second,
                        )
                    )
                // Error pages always carry 0 as the second value.
                b1.chapterLoadSubject.onNext(Pair(data, 0))
                return Unit
            }
            /* waits on the chapter comment store (comments.ChapterCommentRepository: comments, detail)
            else -> {
                val thisRef = owner as ChapterCommentRepository
                // Throws if localSource or its a field is not of these types.
                val dao = (thisRef.localSource as io.ktor.client.plugins.api.c_2).a as ChapterCommentDao
                dao.saveComment(
                    chapterIndex, pageStart, (value as ChapterCommentDataModel),
                    System.currentTimeMillis(), pageEnd
                )
                return Unit
            }
            */
            else -> throw IllegalArgumentException("no kind $kind")
        }
    }
}
