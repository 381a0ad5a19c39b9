package reader.page

import app.text.layout.TextLayout

/**
 * One chapter's pages for the reader: loadText splits the text, layoutPages lays it out with the
 * reader's [TextLayout], and the getters hand out [PageItem]s by index. [ContentPages] holds a
 * chapter's text, [LoadingPages] stands while it loads and [ErrorPages] when it failed.
 */
abstract class PageProvider {
    abstract fun loadText(layout: TextLayout)

    abstract fun layoutPages(layout: TextLayout)

    abstract fun getChapterId(): Int

    abstract fun getPage(index: Int): PageItem?

    abstract fun getNextPage(index: Int): PageItem?

    abstract fun getPreviousPage(index: Int): PageItem?

    abstract fun getCurrentPage(): PageItem?

    abstract fun getNextChapterId(): Int?

    abstract fun getPrevChapterId(): Int?

    /** Moves to the page holding the text offset (-1: the end); a one-page provider stays. */
    open fun seekToPosition(position: Long) {}

    open fun setCurrentPage(index: Int) {}
}
