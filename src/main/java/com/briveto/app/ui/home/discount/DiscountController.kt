/*
 * Epoxy controller for the discount list: it keeps its own copy of every book loaded so far
 * together with three footer flags, and each public mutator updates that state and then calls
 * setData so buildModels redraws. Books are drawn in insertion order, followed by at most one
 * footer chosen by a fixed priority.
 */
package com.briveto.app.ui.home.discount

import bookitems.BookMoreListItemModel
import app.home.epoxy.LoadMoreEndedItemModel
import app.home.epoxy.LoadMoreFailedItemModel
import app.home.epoxy.LoadMoreViewItemModel
import app.functions2.QuadFunction
import app.model.Book
import com.airbnb.epoxy.TypedEpoxyController

/**
 * 折扣列表控制器
 */
class DiscountController : TypedEpoxyController<List<Book>>() {

    companion object {
        const val TAG = "DiscountController"
    }

    /**
     * Receives the clicked book's id as a string; the other three arguments are always passed as
     * null.
     */
    private var bookItemClickedListener: QuadFunction? = null

    /**
     * The same list instance is passed to setData each time, so buildModels always sees the
     * accumulated books.
     */
    private val totalBooks = mutableListOf<Book>()
    var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    // 检查是否有数据
    fun hasBooks(): Boolean {
        return totalBooks.isNotEmpty()
    }

    // 重置所有加载更多相关的状态
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    // 设置初始数据
    fun setBooks(books: List<Book>) {
        // Replaces the contents outright but leaves the footer flags as they were.
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun setOnBookItemClickedListener(bookItemClickedListener: QuadFunction?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    // 添加更多书籍
    fun addBooks(books: List<Book>) {
        // Skips any book whose id is already present, e.g. existing ids [1, 2] plus incoming [2,
        // 3] gives [1, 2, 3], which also keeps the Epoxy model ids distinct.
        books.forEach { book -> if (totalBooks.none { it.id == book.id }) totalBooks.add(book) }
        // Clears every footer flag so a successful page removes the loading, ended or failed row.
        resetLoadMoreState()
        setData(totalBooks)
    }

    // 显示加载状态
    fun showLoadMore() {
        // Flags are only set here, never cleared, so earlier states stay on until
        // resetLoadMoreState or addBooks.
        showLoadMore = true
        setData(totalBooks)
    }

    // 显示加载结束状态
    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    // 显示加载失败状态
    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    public override fun buildModels(data: List<Book>) {
        // Each row's Epoxy id embeds the book id so rows keep their identity when the list grows.
        data.forEachIndexed { _, book ->
            BookMoreListItemModel() // 更多item，设置id标识
                .id("bookMoreListItem ${book.id}")
                .book(book)
                .clickListener { clicked ->
                    bookItemClickedListener?.invoke(clicked.id.toString(), null, null, null)
                }
                .addTo(this)
        }

        // 使用互斥的方式显示不同的加载状态
        when {
            // Priority is ended, then failed, then loading, so with both showLoadMore and
            // showLoadMoreFailed set only the failure row appears.
            showLoadMoreEnded -> {
                LoadMoreEndedItemModel() // 结束加载指示item
                    .withStringId("loadMoreEndedItem")
                    .addTo(this)
            }

            showLoadMoreFailed -> {
                LoadMoreFailedItemModel() // 加载失败指示item
                    .withId("loadMoreFailedItem")
                    .addTo(this)
            }

            showLoadMore -> {
                LoadMoreViewItemModel() // 加载中指示item
                    .withId("loadMoreViewItem")
                    .addTo(this)
            }
        }
    }

}
