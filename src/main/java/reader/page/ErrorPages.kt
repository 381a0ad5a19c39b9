/*
 * Shows one error page for a chapter that could not be shown normally. loadText fills the text
 * with a fixed message segmented by language code, and layoutPages lays it out and keeps only the
 * first resulting page. Both getters return that single page with the chapter id as its tag, and
 * moving to a next or previous page within the chapter always gives null.
 */
package reader.page

import app.text.layout.TextLayout
import com.welvano.app.model.PageItem.PageStyle
import pagination.LayoutPage
import pagination.Page
import app.util3.AppUtils.Companion.segmentThaiWords

class ErrorPages(
    @JvmField val chapterId: Int,
    val languageId: Int,
    @JvmField val prevChapterId: Int?,
    @JvmField val nextChapterId: Int?
) : PageProvider() {
    private val title_lines = ArrayList<pagination.Word>()
    private var currentPage: Page? = null
    private var content = ""

    /**
     * Lines from wrapText("") are counted for layoutLines in place of a title. Pages after the
     * first are dropped.
     */
    override fun layoutPages(layout: TextLayout) {
        val vertical = layout.settings.indent
        var lines = layout.wrapWords(title_lines, vertical)
        var contentList = layout.wrapText("")
        val pages = layout.layoutLines(lines, contentList.size)
        if (pages.isNotEmpty()) {
            currentPage = pages[0]
        }
    }

    override fun getChapterId(): Int {
        return chapterId
    }

    /**
     * The index is ignored. Before layoutPages has produced a page, an empty LayoutPage is used.
     */
    override fun getPage(index: Int): PageItem? {
        return PageItem(
            PageStyle.ERROR,
            chapterId,
            currentPage ?: LayoutPage(),
            0,
            1,
            "",
            "", ArrayList(),
            "0"
        ).apply { tag = chapterId }
    }

    override fun getNextPage(index: Int): PageItem? {
        return null
    }

    override fun getPreviousPage(index: Int): PageItem? {
        return null
    }

    override fun getNextChapterId(): Int? {
        return nextChapterId
    }

    override fun getPrevChapterId(): Int? {
        return prevChapterId
    }

    override fun getCurrentPage(): PageItem? {
        return PageItem(
            PageStyle.ERROR,
            chapterId,
            currentPage ?: LayoutPage(),
            0,
            1,
            "",
            "", ArrayList(),
            "0"
        ).apply { tag = chapterId }
    }

    /**
     * The condition always holds, so content is always the fixed message.
     */
    override fun loadText(layout: TextLayout) {
        content = when {
            "".isBlank() -> "Content is empty, please report the error to us."
            else -> ""
        }
        title_lines.clear()
        // Same language-code mapping as ContentPages.loadText.
        if (languageId == 17) {
            title_lines.addAll(segmentThaiWords(content))
        } else {
            // Language tag used to split the text into lines
            val lang = when (languageId) {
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
            title_lines.addAll(TextLayout.segment(content, lang))
        }
    }
}
