/*
 * A single function object whose kind chooses one of four actions on a result value. Kind 0 emits
 * the (bookId, chapterId) pair on a RepoViewModel2 subject. Kind 1 turns a loaded chapter into
 * pages on a ReaderViewModel. Kind 2 clears pending reading statistics. Any other kind stores a
 * chapter complaint result in the shielded-chapter list. Both owner and value are cast according
 * to kind, so a caller must pair each kind with the matching owner and value types, or a
 * ClassCastException is thrown.
 */
package app.reader

import app.core2.AppGlobals
import app.core3.KeyedCache
import app.framework.common.ui.reader_group.ReaderViewModel
import app.model.Bookmark
import app.model.Message2
import app.util6.CommonUtils
import com.facebook.appevents.l_2
import com.elritix.data.CoreDataSource
import com.elritix.data.ModerationRepository
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.ReadingReportModel
import app.state.ComponentResource
import reader.chapter.ChapterBase
import reader.chapter.ChapterReady
import reader.chapter.ChapterNeedAction
import reader.page.PaymentPages
import reader.page.ContentItem
import reader.page.ContentPages

class ReaderActionHandler(val bookId: Int, val chapterId: Int, val kind: Int, val owner: Any) : (Any?) -> Any? {

    override operator fun invoke(value: Any?): Any? {
        return if (kind == 0) {
            // The value is cast to Message2 only as a type check; its contents are not read.
            when (val message = value as Message2) {
                else -> (owner as RepoViewModel2).subject.onNext(bookId to chapterId)
            }
        } else if (kind == 1) {
            (owner as ReaderViewModel).let {
                // The value must be a Pair whose first element is a ChapterBase; the second
                // element is not used.
                val packed = value as Pair<*, *>
                val chapter = packed.first as ChapterBase

                // A ChapterReady publishes its text, a ChapterNeedAction its payment page. Other
                // chapter states fall through and return Unit.
                if (chapter is ChapterReady) {
                    // If the subject's value is not a ComponentResource, or its data is null, this
                    // gives an empty list. Marks are kept when their chapterId equals bookId and
                    // their userId equals AppGlobals.getCount().
                    val bookmarks: List<Bookmark> = ((it.adFreeSubject.value as? ComponentResource<*>)?.data as List<Bookmark>?).orEmpty().filter { mark ->
                        mark.chapterId == bookId && mark.userId == AppGlobals.getCount()
                    }
                    // distinct keeps the first occurrence of each position in order, so positions
                    // [120, 40, 120] become [120, 40].
                    val bookMarks = ArrayList(
                        bookmarks.map { mark -> mark.chapterPosition }.distinct()
                    )
                    val detail = chapter.content
                    detail.prevChapter
                    // The page takes the normalized text, the neighbour ids, the bookmark
                    // positions, convertMode, and 60dp and 0dp converted to pixels.
                    val page = ContentPages(
                        detail.id,
                        detail.name,
                        it.normalizeContent(detail.content),
                        chapter.prevChapterId,
                        chapter.nextChapterId,
                        bookMarks,
                        it.convertMode,
                        CommonUtils.dpToPixelsFloat(60.0f),
                        CommonUtils.dpToPixelsFloat(0.0f)
                    )
                    // The item carries the handler's chapterId beside detail.id and is paired with
                    // the chapter code.
                    it.chapterLoadSubject.onNext(
                        ContentItem(
                            detail.id, -1, chapterId, false, page
                        ) to detail.chapterCode
                    )
                    // Paragraph comments are requested only after the page has been published.
                    it.loadParagraphComments(detail.id, false)
                } else if (chapter is ChapterNeedAction) {
                    // The payment page is paired with 0 where a ready chapter carries its chapter
                    // code.
                    it.chapterLoadSubject.onNext(ContentItem(chapter.chapterId, -1, chapterId, false, PaymentPages(chapter)) to 0)
                }
            }
            Unit
        } else if (kind == 2) {
            (owner as CoreDataSource).let {
                when (val extractedResult = value as ReadingReportModel) {
                    else -> it.store.let { source ->
                        when (val database = source.database) {
                            else -> database.readingStatisticDao().let { dao ->
                                dao.clearPending(0, chapterId)
                                // Pending rows for chapterId are cleared twice, once under book id
                                // 0 and once under bookId.
                                dao.clearPending(bookId, chapterId)
                            }
                        }
                    }
                }
            }
            Unit
        } else (owner as ModerationRepository).let {
            when (val apiResult = value as ComplaintChapterModel) {
                else -> {
                    // Only code 1 changes the stored list; any other code goes straight to l_2.V.
                    if (apiResult.code == 1) {
                        val store = it.coreStore.preferences
                        // If there are no saved ids, a new single-item list is stored. Otherwise
                        // the old ids are copied and chapterId is appended without a duplicate
                        // check, so saved [5, 9] with chapterId 9 becomes [5, 9, 9].
                        val savedIds = store.getShieldedChapters(bookId) as Collection<Int>?
                        if (savedIds != null && !savedIds.isEmpty()) {
                            store.saveShieldedChapters(
                                bookId,
                                ArrayList<Int>().apply {
                                    addAll(savedIds)
                                    add(chapterId)
                                })
                        } else {
                            store.saveShieldedChapters(
                                bookId, listOf(chapterId)
                            )
                        }

                        // Listeners on this key are notified only after the new list has been
                        // saved.
                        KeyedCache.notifyKey("book_shield_list")
                    }

                    // Runs for every result whatever its code, and its return value becomes this
                    // handler's result.
                    l_2.V(apiResult)
                }
            }
        }
    }
}
