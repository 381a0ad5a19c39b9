/*
 * Keeps a growing list of tag-search books and turns it into Epoxy rows: one TagListItemModel per
 * book, plus at most one footer row for paging state. Callers append pages with addBooks, replace
 * everything with setBooks, and switch the footer with the showLoadMore methods. Each of these
 * updates the fields and then calls setData with the same list, which makes Epoxy run buildModels.
 * The click callbacks are read when a row is clicked, not when it is built.
 */
package com.briveto.app.ui.home.tag

import app.search2.SearchBook
import app.functions2.QuadFunction
import com.airbnb.epoxy.TypedEpoxyController
import app.home.epoxy.LoadMoreEndedItemModel
import app.home.epoxy.LoadMoreFailedItemModel
import app.home.epoxy.LoadMoreViewItemModel
import tagitems.TagListItemModel

class TagListController() : TypedEpoxyController<List<SearchBook>>() {

    companion object {
        const val TAG = "TagListController"
    }

    private val totalBooks = mutableListOf<SearchBook>()
    var showLoadMore = false
    private var showLoadMoreFailed = false
    private var showLoadMoreEnded = false
    private var bookItemClickedListener: QuadFunction? = null

    var mFlItemClick : ((String, String) -> Unit)? = null

    fun setOnBookItemClickedListener(bookItemClickedListener: QuadFunction?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        // A page has arrived, so all three footer flags are cleared and the footer row disappears
        // on this build.
        showLoadMore = false
        showLoadMoreFailed = false
        showLoadMoreEnded = false
        setData(totalBooks)
    }

    fun hasBooks(): Boolean {
        return totalBooks.isNotEmpty()
    }

    /**
     * This only clears the flags; nothing is redrawn until the next call that reaches setData.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Unlike addBooks, this leaves the footer flags as they are.
     */
    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun showLoadMore() {
        showLoadMore = true
        setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }


    public override fun buildModels(data: List<SearchBook>) {
        data.forEachIndexed { index, book ->
            TagListItemModel()
                .id("bookMoreListItem ${book.id}")
                .book(book)
                .flItemClick { tag, bookId -> mFlItemClick?.invoke(tag, bookId) }
                .listener { clicked -> bookItemClickedListener?.invoke(clicked.id.toString(), null, null, null) }
                .addTo(this)
        }
        // The footer priority is ended, then failed, then loading: if showLoadMoreFailed and
        // showLoadMore are both true, only the failed row is added.
        if (showLoadMoreEnded) {
            LoadMoreEndedItemModel()
                .id("loadMoreEndedItem")
                .addTo(this)
        } else if (showLoadMoreFailed) {
            LoadMoreFailedItemModel()
                .id("loadMoreFailedItem")
                .addTo(this)
        } else if (showLoadMore) {
            LoadMoreViewItemModel()
                .id("loadMoreViewItem")
                .addTo(this)
        }
    }
}
