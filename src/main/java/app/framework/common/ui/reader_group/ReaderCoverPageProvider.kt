package app.framework.common.ui.reader_group

import chapter.ChapterItem
import chapter.ReaderPageItem
import com.welvano.app.model.PageItem.PageStyle
import cover.CoverInfo
import app.text.layout.PageLayout
import app.model.Book
import page.CoverPage

/**
 * A one-page cover chapter: pageBefore and pageAfter return null, so paging never moves within it.
 */
class ReaderCoverPageProvider(
    val bookInfo: Book,
    val pageIndex: Int,
    val startOffset: Int?,
    val endOffset: Int?,
    val sequence: Int,
    var nightMode: Boolean
) : ChapterItem() {

    override fun index(): Int = pageIndex

    override fun start(): Int? = startOffset

    override fun end(): Int? = endOffset

    /**
     * firstPage and pageAt build the same cover and pageAt ignores i. nightMode is read at build
     * time, so changing it affects only later pages.
     */
    override fun firstPage(): ReaderPageItem {
        return ReaderPageItem(
            PageStyle.COVER,
            index(),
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

    override fun pageBefore(i: Int): ReaderPageItem? = null

    override fun pageAt(i: Int): ReaderPageItem {
        return ReaderPageItem(
            PageStyle.COVER,
            index(),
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

    override fun pageAfter(i: Int): ReaderPageItem? = null

    override fun attachLayout(layout: PageLayout) = Unit

    override fun detachLayout(layout: PageLayout) = Unit
}
