package app.framework.common.ui.reader_group

import chapter.ChapterState
import chapter.FailedChapter
import com.elritix.data.comment.network.model.ChapterCommentDataModel
import comments.ChapterCommentRepository
import dao.ChapterCommentDao
import page.ChapterPage
import page.ErrorPageContent
import state.Completed

/**
 * The three int fields are passed through as arguments to the calls below, in the order each call
 * takes them.
 */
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
                // Cached before the checks, so the state is kept even when no page is emitted.
                b1.chapterCache.put(c1, it)
                // A page is emitted only when isAdFreeSubject's h() yields data with a book; group
                // count falls back to 0, the free flag to false.
                if (b1.isAdFreeSubject.h() != null && b1.isAdFreeSubject.h()!!.book != null) {
                    val content = ChapterPageContent(
                        b1.isAdFreeSubject.h()!!.book!!, c1,
                        b1.mCurrentChapter.prevChapterId,
                        b1.mCurrentChapter.nextChapterId,
                        b1.groupCountSubject.h()?.data ?: 0,
                        b1.isFreeChapterSubject.h()
                            ?: false
                    )
                    val data =
                        ChapterPage(c1, pageStart, pageEnd, false, content)
                    b1.chapterPageSubject.onNext(
                        Pair(
                            data,
                            b1.mCurrentChapter.detail?.chapterCode ?: 0
                        )
                    )
                    b1.loadStateSubject.onNext(Completed)
                }
                // Returns the state unchanged so the caller's chain keeps it.
                return it
            }
            1 -> {
                val b1 = (owner as ReaderViewModel)
                val c1 = chapterIndex
                val chapterEx = b1.adjacentChapterIds(c1)
                // The failed chapter replaces the current one and is cached, keeping the neighbour
                // ids from adjacentChapterIds.
                b1.mCurrentChapter = FailedChapter(
                    c1,
                    chapterEx.first,
                    b1.bookId.toString(),
                    chapterEx.second
                )
                b1.chapterCache.put(c1, b1.mCurrentChapter)
                // True marks this page as an error page; its chapter code is always 0.
                val data =
                    ChapterPage(
                        c1, pageStart, pageEnd, true,
                        ErrorPageContent(
                            c1, b1.pageStyle, chapterEx.first,
                            chapterEx.second,
                        )
                    )
                b1.chapterPageSubject.onNext(Pair(data, 0))
                return Unit
            }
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
        }
    }
}
