/*
 * Describes one page for display: its style, chapter, laid-out page, position and progress text.
 * The page providers set the mutable fields after construction.
 */
package reader.page

import app.comment.ChapterCommentDataItem
import com.welvano.app.model.PageItem.PageStyle
import pagination.LayoutPage
import pagination.Page

data class PageItem(
    val style: PageStyle,
    val chapterId: Int,
    val page: Page,
    val index: Int,
    val pageCount: Int,
    val hearTitle: String,
    val pageContent: String,
    val pageTitleLines: ArrayList<String>,
    val pageChapterProgress: String,
) {
    var highlights : List<Highlighting> = ArrayList()
    var pageExtras: Map<Any?, Any?> = LinkedHashMap()
    var hasBookmark: Boolean = false
    var isFixedLayout = false
    /**
     * Computed once at construction from the page's start offset; -1 marks the end.
     */
    val isEndOfBook: Boolean = page is LayoutPage && page.startOffset == -1
    /**
     * ErrorPages sets this to the chapter id; ContentPages sets it to false.
     */
    var tag: Any? = null
    var styleConfig: ChapterCommentDataItem? = null
    var visible: Boolean = true
    var isLastInChapter: Boolean = false
    /** Set on the cover chapter's page (ReaderCoverPageProvider). */
    var cover: cover.CoverInfo? = null
}
