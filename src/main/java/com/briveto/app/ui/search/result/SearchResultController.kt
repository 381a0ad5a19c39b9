/*
 * Turns an accumulated list of HomeFeedData into Epoxy rows for search results. After the book
 * rows it adds at most one footer: ended, failed or loading. totalBooks holds the data; setBooks
 * replaces it, addBooks appends to it, and both re-render through setData. The footer methods each
 * set one flag and rebuild. Item clicks and visibility changes go to listeners supplied from
 * outside.
 */
package com.briveto.app.ui.search.result

import com.airbnb.epoxy.TypedEpoxyController
import com.briveto.app.ui.home.ItemSensorData

import app.functions2.QuadFunction

import app.search.SearchResultItemModel

import app.search2.SearchBook

import app.homefeed.HomeFeedData

import app.home.epoxy.LoadMoreEndedItemModel
import app.home.epoxy.LoadMoreFailedItemModel
import app.home.epoxy.LoadMoreViewItemModel

class SearchResultController : TypedEpoxyController<List<HomeFeedData>>() {
    companion object {
        const val TAG: String = "SearchResultController"
    }

    private var bookItemClickedListener: QuadFunction? = null
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var mFlItemClick: ((String, String) -> Unit)? = null
    /**
     * The same list instance is passed to setData on every render and changed in place between
     * renders.
     */
    private val totalBooks: MutableList<HomeFeedData> = ArrayList()
    var showLoadMore: Boolean = false
    private var showLoadMoreEnded: Boolean = false
    private var showLoadMoreFailed: Boolean = false

    public fun hasBooks(): Boolean {
        return !totalBooks.isEmpty()
    }

    /**
     * Unlike addBooks, this keeps whatever footer flags were set before.
     */
    public fun setBooks(books: List<HomeFeedData>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    public fun addBooks(books: List<HomeFeedData>) {
        totalBooks.addAll(books)
        // Appending a page clears all footer flags, so the new render has no footer until a show
        // method runs again.
        resetLoadMoreState()
        setData(totalBooks)
    }

    public fun setOnBookItemClickedListener(bookItemClickedListener: QuadFunction?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    public fun setOnBookItemVisibleChangeListener(bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }

    private fun onItemVisibleChangeListener(isVisible: Boolean, data: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(isVisible, data)
    }

    public fun showLoadMore() {
        showLoadMore = true
        setData(totalBooks)
    }

    /**
     * Only clears the flags and does not rebuild; the next setData call shows the change.
     */
    public fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    public fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    public fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    public override fun buildModels(data: List<HomeFeedData>) {
        // Entries whose data is not a SearchBook produce no row but still count toward posIndex,
        // so [other, bookA] gives bookA realPos 1.
        data.forEachIndexed { posIndex, item ->
            val temp = item.data
            if (temp is SearchBook) {
                val bookItem = temp
                val bookItemId = bookItem.id
                add(
                    SearchResultItemModel()
                        .withId("searchResultItem $bookItemId")
                        .book(bookItem)
                        .realPos(posIndex)
                        .sensorData(ItemSensorData(bookItemId.toString(), posIndex, posIndex, traceId = bookItem.traceId, uiType = 6136))
                        .listener { book: SearchBook, position: Int ->
                            bookItemClickedListener?.invoke(book.id.toString(), null, null, position)
                        }
                        .clickListener { first: String?, second: String? ->
                            mFlItemClick?.invoke(first!!, second!!)
                        }
                        .visibleListener { visible: Boolean?, sensorData: ItemSensorData? ->
                            onItemVisibleChangeListener(visible!!, sensorData!!)
                        }
                )
            }
        }
        // Only one footer is added, chosen in this order: ended first, then failed, then loading.
        if (this.showLoadMoreEnded) {
            add(LoadMoreEndedItemModel().id("loadMoreEndedItem"))
        } else if (this.showLoadMoreFailed) {
            add(LoadMoreFailedItemModel().id("loadMoreFailedItem"))
        } else if (this.showLoadMore) {
            add(LoadMoreViewItemModel().id("loadMoreViewItem"))
        }
    }
}
