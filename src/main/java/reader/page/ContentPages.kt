/*
 * Splits one chapter's text into pages and hands them out as PageItem objects. loadText must run
 * first: it segments the text into words by language code and records its length, which
 * layoutPages then wraps with the given TextLayout, together with the title, into pages. After
 * layout, a trailing page is added when the footer would not fit, and the provider re-seeks to
 * currentPosition. The four page getters build the same kind of item for one index and attach
 * highlights only to the last page. currentPage and currentPosition are kept in step by
 * seekToPosition and setCurrentPage.
 */
package reader.page

import app.comment.ChapterCommentDataItem
import app.text.layout.TextLayout
import app.util3.AppUtils
import com.welvano.app.model.PageItem.PageStyle
import pagination.LayoutPage
import pagination.Page
import app.util3.AppUtils.Companion.segmentThaiWords

class ContentPages(
    @JvmField val chapterId: Int,
    val title: String,
    val content: String,
    @JvmField val prevChapterId: Int?,
    @JvmField val nextChapterId: Int?,
    val bookmarkPositions: ArrayList<Int>,
    private val direction: Int,
    var footerHeight: Float,
    private val footerMargin: Float,
) : PageProvider() {

    /**
     * Rebuilt by each layoutPages call; checkLastPage can also append to it while pages are being
     * served.
     */
    var pages = ArrayList<Page>()
    /**
     * Index into pages. currentPosition is the matching character offset, used to find this page
     * again after a relayout.
     */
    private var currentPage = 0
    var currentPosition = 0
    /**
     * Length of the loaded text; a seek to -1 targets this offset.
     */
    private var contentLength = 0L

    private var styleConfig: ChapterCommentDataItem? = null

    private val reservedHeight = AppUtils.dpToPx(0f)
    /**
     * When true, the title is not wrapped, and every item is marked as fixed layout.
     */
    private val hasReservedHeight = reservedHeight > 0
    private var visible = true

    /**
     * Given only to the item for the last page (see checkLastPage).
     */
    internal val highlights = ArrayList<Highlighting>()

    /**
     * Words of the chapter text, filled by loadText and wrapped in layoutPages.
     */
    private val title_lines = ArrayList<pagination.Word>()
    /**
     * Wrapped title lines. The same list object is passed to every PageItem, so a relayout changes
     * the lines that earlier items see.
     */
    private val content_lines = ArrayList<String>()

    /**
     * A single shared map handed to every item.
     */
    val pageExtras = LinkedHashMap<Any?, Any?>()

    fun setStyleConfig(styleConfig: ChapterCommentDataItem?) {
        this.styleConfig = styleConfig
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun layoutPages(layout: TextLayout) {
        pages.clear()
        val vertical = layout.settings.indent
        val fm = layout.paints.textPaint.fontMetrics
        var lineHeight = Math.abs(fm.ascent - fm.descent)
        // The content words are wrapped with the indent setting, while the title is wrapped as
        // plain text; layoutLines gets the title's line count with the content lines.
        val newLines = layout.wrapWords(title_lines, vertical)
        val lines = if (!hasReservedHeight) layout.wrapText(title) else emptyList()
        content_lines.clear()
        content_lines.addAll(lines)
        pages.addAll(layout.layoutLines(newLines, lines.size))
        // Append an empty page when the last one has no room left for the reserved area or the footer
        if (pages.isNotEmpty() && (reservedHeight > 0 || footerHeight > 0)) {
            val lastPage = pages[pages.lastIndex] as LayoutPage
            if (hasReservedHeight && lastPage.remainingHeight < reservedHeight) {
                pages.add(LayoutPage())
            } else if (lastPage.remainingHeight < footerHeight + footerMargin) {
                pages.add(LayoutPage(pages.size, listOf(), 0, layout.pageHeight, layout.pageHeight))
            }
        }
        // Restores the page holding the remembered offset, since page boundaries move when the
        // layout changes.
        seekToPosition(currentPosition.toLong())
    }

    /**
     * Index 0 of 12 pages gives "1/12".
     */
    private fun formatProgress(index: Int): String {
        return "${index + 1}/${pages.size}"
    }

    // On the last page with highlights but too little space left, adds an extra page and reports false
    private fun checkLastPage(index: Int, lastPage: LayoutPage): Boolean {
        val isLastPage = index == pages.lastIndex
        // This also raises footerHeight, so the next layoutPages reserves that footer space as
        // well.
        if (isLastPage && highlights.size > 0 && lastPage.remainingHeight < AppUtils.dpToPx(188f)) {
            footerHeight = AppUtils.dpToPx(188f)
            pages.add(LayoutPage(pages.size, listOf(), 0, lastPage.pageHeight, lastPage.pageHeight))
            return false
        }
        return isLastPage
    }

    override fun getChapterId(): Int {
        return chapterId
    }

    /**
     * Returns null for any index outside the current pages.
     */
    override fun getPage(index: Int): PageItem? {
        if (index !in pages.indices) return null
        val layoutPage = pages[index.coerceIn(pages.indices)] as LayoutPage
        val pageItem = PageItem(
            PageStyle.CONTENT,
            chapterId,
            layoutPage,
            index,
            pages.size,
            title,
            content,
            content_lines,
            formatProgress(index)
        )
        // This runs after the item was built, so a page appended here is not counted in this
        // item's pageCount or progress text.
        if (checkLastPage(index, layoutPage)) {
            pageItem.highlights = highlights
        }
        pageItem.isFixedLayout = hasReservedHeight
        pageItem.pageExtras = pageExtras
        pageItem.styleConfig = styleConfig
        pageItem.visible = visible
        // Only a page that has lines and starts exactly at a bookmarked offset is flagged.
        pageItem.hasBookmark =
            bookmarkPositions.contains(layoutPage.startOffset) && layoutPage.lines.isNotEmpty()
        pageItem.tag = false
        // A chapter counts as last when its final page has start offset -1.
        pageItem.isLastInChapter = (pages.last() as LayoutPage).startOffset == -1
        return pageItem
    }

    /**
     * Picks the page that starts at the target, or else the one before the first page that starts
     * past it. For example, with starts 0, 500 and 1000 and a target of 700, it stops at index 2
     * and selects page 1. If the target is past every start, it selects the last page. With no
     * pages, currentPage is left unchanged.
     */
    override fun seekToPosition(position: Long) {
        val target = if (position == -1L) contentLength else position
        // Stores the raw position, so -1 is kept and is resolved again on the next layout.
        currentPosition = position.toInt()
        for (i in pages.indices) {
            val page = pages[i] as LayoutPage
            when {
                page.startOffset == target.toInt() -> {
                    currentPage = i
                    break
                }

                page.startOffset > target.toInt() -> {
                    currentPage = (i - 1)
                    break
                }

                i == pages.lastIndex -> {
                    currentPage = i
                    break
                }
            }
        }
    }

    override fun getNextPage(index: Int): PageItem? {
        // Null when the current index is already the last page.
        if (index + 1 >= pages.size || pages.isEmpty()) return null
        val layoutPage = pages[(index + 1).coerceAtMost(pages.lastIndex)] as LayoutPage
        val pageItem = PageItem(
            PageStyle.CONTENT,
            chapterId,
            layoutPage,
            index + 1,
            pages.size,
            title,
            content,
            content_lines,
            formatProgress(index + 1)
        )
        if(checkLastPage(index + 1, layoutPage)) {
            pageItem.highlights = highlights
        }
        pageItem.isFixedLayout = hasReservedHeight
        pageItem.pageExtras = pageExtras
        pageItem.styleConfig = styleConfig
        pageItem.visible = visible
        pageItem.hasBookmark =
            bookmarkPositions.contains(layoutPage.startOffset) && layoutPage.lines.isNotEmpty()
        pageItem.tag = false
        pageItem.isLastInChapter = (pages.last() as LayoutPage).startOffset == -1
        return pageItem
    }

    override fun getPreviousPage(index: Int): PageItem? {
        // Null when the current index is the first page.
        if (index - 1 < 0 || pages.isEmpty()) return null
        val layoutPage = pages[(index - 1).coerceIn(pages.indices)] as LayoutPage
        val pageItem = PageItem(
            PageStyle.CONTENT,
            chapterId,
            layoutPage,
            index - 1,
            pages.size,
            title,
            content,
            content_lines,
            formatProgress(index - 1)
        )
        if(checkLastPage(index - 1, layoutPage)) {
            pageItem.highlights = highlights
        }
        pageItem.isFixedLayout = hasReservedHeight
        pageItem.pageExtras = pageExtras
        pageItem.styleConfig = styleConfig
        pageItem.visible = visible
        pageItem.hasBookmark =
            bookmarkPositions.contains(layoutPage.startOffset) && layoutPage.lines.isNotEmpty()
        pageItem.tag = false
        pageItem.isLastInChapter = (pages.last() as LayoutPage).startOffset == -1
        return pageItem
    }

    override fun getNextChapterId(): Int? {
        return nextChapterId
    }

    override fun getPrevChapterId(): Int? {
        return prevChapterId
    }

    override fun getCurrentPage(): PageItem? {
        if (pages.isEmpty()) return null
        // Clamped because pages may have shrunk since currentPage was set.
        val layoutPage = pages[currentPage.coerceAtMost(pages.lastIndex)] as LayoutPage
        val pageItem = PageItem(
            PageStyle.CONTENT,
            chapterId,
            layoutPage,
            currentPage,
            pages.size,
            title,
            content,
            content_lines,
            formatProgress(currentPage)
        )
        if (checkLastPage(currentPage, layoutPage)) {
            pageItem.highlights = highlights
        }
        pageItem.isFixedLayout = hasReservedHeight
        pageItem.pageExtras = pageExtras
        pageItem.styleConfig = styleConfig
        pageItem.visible = visible
        pageItem.hasBookmark =
            bookmarkPositions.contains(layoutPage.startOffset) && layoutPage.lines.isNotEmpty()
        pageItem.tag = false
        pageItem.isLastInChapter = (pages.last() as LayoutPage).startOffset == -1
        return pageItem
    }

    private var currentText = String()

    override fun loadText(layout: TextLayout) {
        currentText = when {
            // Blank content is replaced by a fixed message, so layout always has some text.
            content.isBlank() -> "Content is empty, please report the error to us."
            else -> content.toString()
        }
        contentLength = currentText.length.toLong()
        title_lines.clear()
        // Code 17 uses its own word segmenter instead of TextLayout.segment.
        if (direction == 17) {
            title_lines.addAll(segmentThaiWords(currentText))
        } else {
            // Language tag used to split the text into lines
            val lang = when (direction) {
                1, 2 -> "zh"
                7 -> "en"
                9 -> "es"
                11 -> "id"
                13 -> "pt"
                17 -> "th"
                21 -> "ru"
                25 -> "fr"
                27 -> "de"
                else -> ""
            }
            title_lines.addAll(TextLayout.segment(currentText, lang))
        }
    }

    /**
     * Clamps the index into range, e.g. 9 with 5 pages becomes 4. It then takes that page's start
     * offset as the position, so the next layoutPages seeks back to it.
     */
    override fun setCurrentPage(index: Int) {
        if (pages.isEmpty()) return
        var targetPage = index
        targetPage = when {
            targetPage < 0 -> 0
            targetPage >= pages.size -> pages.size - 1
            else -> targetPage
        }
        currentPage = targetPage
        currentPosition = (pages[currentPage] as LayoutPage).startOffset
    }
}
