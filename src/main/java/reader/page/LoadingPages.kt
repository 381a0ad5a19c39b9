/*
 * Stands in for a chapter whose content is not ready yet. It exposes a single LOADING item with an
 * empty page and keeps the neighbour chapter ids, so navigation between chapters still works.
 */
package reader.page

import app.text.layout.TextLayout
import com.welvano.app.model.PageItem.PageStyle
import pagination.LayoutPage

class LoadingPages(
    @JvmField val chapterId: Int,
    @JvmField val prevChapterId: Int?,
    @JvmField val nextChapterId: Int?
) : PageProvider() {
    /**
     * Nothing to lay out; the item's page is always a fresh empty LayoutPage.
     */
    override fun layoutPages(layout: TextLayout) {
    }

    override fun getChapterId(): Int {
        return chapterId
    }

    /**
     * Ignores the index and builds a new item on each call.
     */
    override fun getPage(index: Int): PageItem? {
        return PageItem(
            PageStyle.LOADING,
            chapterId,
            LayoutPage(),
            0,
            1,
            "loading",
            "", ArrayList(),
            "0"
        )
    }

    /**
     * No pages exist within the chapter beyond the single loading item.
     */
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
            PageStyle.LOADING,
            chapterId,
            LayoutPage(),
            0,
            1,
            "loading",
            "", ArrayList(),
            "0"
        )
    }

    override fun loadText(layout: TextLayout) {
    }
}
