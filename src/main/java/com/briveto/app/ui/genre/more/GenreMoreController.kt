/*
 * Builds an Epoxy list of genre books followed by at most one load-more footer. addBooks appends a
 * page and clears the footer flags, setBooks replaces the list, and each show method sets one
 * flag. Each of these rebuilds through setData on the accumulated list. Clicks on rows and tags
 * are forwarded to callbacks the owner sets.
 */
package com.briveto.app.ui.genre.more

import com.airbnb.epoxy.TypedEpoxyController
import app.functions2.QuadFunction
import app.home.listeners.BookGenreListItemModel
import app.home.epoxy.LoadMoreEndedItemModel
import app.home.epoxy.LoadMoreFailedItemModel
import app.home.epoxy.LoadMoreViewItemModel
import app.search2.SearchBook

/**
 * 分类更多列表页
 * @property totalBooks MutableList<SearchBook> books
 * @property bookItemClickedListener QuadFunction<String, String?, String?, String?, Unit>?
 * @property mFlItemClick Function2<String, String, Unit>?
 * @property showLoadMore Boolean
 * @property showLoadMoreEnded Boolean
 * @property showLoadMoreFailed Boolean
 */
class GenreMoreController: TypedEpoxyController<List<SearchBook>>() {
    private val totalBooks = mutableListOf<SearchBook>()

    /**
     * Receives the clicked book id as a string; the other three arguments are always null.
     */
    private var bookItemClickedListener: QuadFunction? = null
    // Flow 标签的点击事件
    var mFlItemClick: ((String, String) -> Unit)? = null


    /**
     * Setting this directly does not rebuild the list; showLoadMore() does.
     */
    var showLoadMore = false

    private var showLoadMoreEnded = false


    private var showLoadMoreFailed = false

    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)

    }

    /**
     * Keeps the footer flags, unlike addBooks.
     */
    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun hasBooks() = totalBooks.isNotEmpty()

    override fun buildModels(data: List<SearchBook>) {
        data.forEachIndexed { _, book ->
            add(BookGenreListItemModel().apply {
                // Epoxy matches models across rebuilds by this id, so rows keep their identity
                // when pages are appended.
                id("bookGenreListItem ${book.id}")
                book(book)
                listener { item ->
                    bookItemClickedListener?.invoke(item.id.toString(), null, null, null)
                }
                flItemClick { item, fromTag ->
                    mFlItemClick?.invoke(item!!, fromTag!!)
                }
            })
        }

        // Ended outranks failed, which outranks loading. The flags are only cleared together, so
        // calling showLoadMoreFailed and then showLoadMore still shows the failed footer.
        if (showLoadMoreEnded) {
            add(LoadMoreEndedItemModel().id("loadMoreEndedItem"))
        } else if (showLoadMoreFailed) {
            add(LoadMoreFailedItemModel().id("loadMoreFailedItem"))
        } else if (showLoadMore) {
            add(LoadMoreViewItemModel().id("loadMoreViewItem"))
        }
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

    fun setOnBookItemClickedListener(listener: QuadFunction?) {
        bookItemClickedListener = listener
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    companion object {
        const val TAG = "GenreMoreController"
    }
}
