/*
 * Turns a loaded chapter into a ContentItem sent on chapterLoadSubject, then sends EmptyResult on
 * initSubject. In both branches the owner's mCurrentChapter is replaced before either emission, so
 * observers see the new chapter. Ready chapters also update chapterDetail, autoBuyChapterIds and
 * paragraph comments.
 */
package app.framework.common.ui.reader_group

import reader.chapter.ChapterBase
import reader.chapter.ChapterReady
import reader.chapter.ChapterNeedAction
import reader.page.PaymentPages
import app.util6.CommonUtils
import app.core2.AppGlobals
import reader.page.ContentItem
import reader.page.ContentPages
import app.state.EmptyResult
import app.state.ComponentResource
import app.model.Bookmark

/**
 * A ChapterReady becomes its text pages, a ChapterNeedAction its payment page; others are ignored.
 */
class ChapterLoadCallback(val owner: ReaderViewModel, val startIndex: Int, val updateCurrent: Boolean, val position: Int, val count: Int) : (Pair<ChapterBase, Any?>) -> Unit {
    override fun invoke(p1: Pair<ChapterBase, Any?>) {
        val chapterBase = p1.first
        if (chapterBase is ChapterReady) {
            val bookId = owner.bookId
            val globalCount = AppGlobals.getCount()
            // Bookmarks come from adFreeSubject's value only when it is a ComponentResource; any
            // other value gives an empty list. Only bookmarks whose chapterId equals startIndex
            // are kept and their positions are deduplicated, so positions 3, 3, 10 become [3, 10].
            val list = ((owner.adFreeSubject.value as? ComponentResource<*>)?.data as List<Bookmark>?).orEmpty().filter { it.chapterId == startIndex }
            val mapped = list.map { it.chapterPosition }
            val distinct = mapped.distinct()
            val bookmarkSet = ArrayList(distinct)
            val chapterDetail = chapterBase.content
            val chapterId = chapterDetail.id
            owner.mCurrentChapter = chapterBase
            owner.chapterDetail = chapterDetail
            owner.autoBuyChapterIds.add(chapterId)
            // preloadCount takes the chapter id only when updateCurrent is set; otherwise it keeps
            // its old value.
            if (updateCurrent) {
                owner.preloadCount = chapterId
            }
            val title = chapterDetail.name
            val text = owner.normalizeContent(chapterDetail.content)
            // The chapter's prevChapterId and nextChapterId reach ContentPages through the slots
            // named prevStatus and permission.
            val prevStatus = chapterBase.prevChapterId
            val permission = chapterBase.nextChapterId
            val prevId = chapterDetail.prevChapter
            val pageStyle = owner.convertMode
            // The left padding is 60 dp in pixels and the right padding is zero.
            val leftPaddingPx = CommonUtils.dpToPixelsFloat(60.0f)
            val rightPaddingPx = CommonUtils.dpToPixelsFloat(0.0f)
            val contentPages2 = ContentPages(chapterId, title, text, prevStatus, permission, bookmarkSet, pageStyle, leftPaddingPx, rightPaddingPx)
            val pos = position
            val cnt = count
            val contentItem = ContentItem(chapterId, pos, cnt, true, contentPages2)
            // The paired value is the current chapter's chapterCode, or 0 when its detail is null;
            // the payment branch always pairs 0.
            owner.chapterLoadSubject.onNext(Pair(contentItem, owner.mCurrentChapter.detail?.chapterCode ?: 0))
            owner.initSubject.onNext(EmptyResult)
            // Paragraph comments load only for ready chapters, after the item has been emitted.
            owner.loadParagraphComments(chapterDetail.id, false)
        } else if (chapterBase is ChapterNeedAction) {
            // A locked chapter shows its payment page (price, balance, unlock) in its place.
            owner.mCurrentChapter = chapterBase
            owner.chapterLoadSubject.onNext(Pair(ContentItem(chapterBase.chapterId, position, count, true, PaymentPages(chapterBase)), 0))
            owner.initSubject.onNext(EmptyResult)
        }
    }
}
