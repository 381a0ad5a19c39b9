package app.framework.common.ui.reader_group

import reader.page.PageProvider
import reader.page.PageItem as ReaderPageItem
import com.welvano.app.model.PageItem.PageStyle
import cover.CoverInfo
import app.text.layout.TextLayout
import app.model.Book
import page.CoverPage

/**
 * A one-page cover chapter: getPreviousPage and getNextPage return null, so paging never moves within it.
 */
class ReaderCoverPageProvider(
    val bookInfo: Book,
    val pageIndex: Int,
    val startOffset: Int?,
    val endOffset: Int?,
    val sequence: Int,
    var nightMode: Boolean
) : PageProvider() {

    override fun getChapterId(): Int = pageIndex

    override fun getPrevChapterId(): Int? = startOffset

    override fun getNextChapterId(): Int? = endOffset

    /**
     * getCurrentPage and getPage build the same cover and getPage ignores i. nightMode is read at build
     * time, so changing it affects only later pages.
     */
    override fun getCurrentPage(): ReaderPageItem {
        return ReaderPageItem(
            PageStyle.COVER,
            getChapterId(),
            CoverPage(),
            0,
            1,
            "title",
            "",
            arrayListOf(),
            "0"
        ).also {
            it.cover = CoverInfo(bookInfo, sequence, nightMode)
        }
    }

    override fun getPreviousPage(i: Int): ReaderPageItem? = null

    override fun getPage(i: Int): ReaderPageItem {
        return ReaderPageItem(
            PageStyle.COVER,
            getChapterId(),
            CoverPage(),
            0,
            1,
            "title",
            "",
            arrayListOf(),
            "0"
        ).also {
            it.cover = CoverInfo(bookInfo, sequence, nightMode)
        }
    }

    override fun getNextPage(i: Int): ReaderPageItem? = null

    override fun layoutPages(layout: TextLayout) = Unit

    override fun loadText(layout: TextLayout) = Unit
}
