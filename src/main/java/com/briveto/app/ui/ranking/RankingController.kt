/*
 * Builds the Epoxy models for one ranking: one row per RankBook, or a single empty item, plus at
 * most one load-more footer. Callers pass the rank id and list through setData. buildModels caches
 * both, so the footer methods can rebuild with the same data after setting a flag. The footer
 * flags stay set until resetLoadMoreState, which does not rebuild, so callers reset before their
 * next setData. Row clicks and visibility changes are forwarded to listeners that the owner
 * assigns.
 */
package com.briveto.app.ui.ranking

import com.airbnb.epoxy.Typed2EpoxyController
import listener.ItemClickListener
import listener.ItemVisibleChangeListener
import loadmore.loadMoreEndedItem
import loadmore.loadMoreFailedItem
import loadmore.loadMoreViewItem
import app.model.RankBook
import rankingmodel.bookRankingNewItem
import rankingmodel.rankingEmpty

class RankingController : Typed2EpoxyController<Int, List<RankBook>>() {

    var rankings: List<RankBook>? = null
    var rankId: Int = 0

    var errorState: Boolean = false
    var showEmpty: Boolean = false

    var epoxyOnItemClickListener: ItemClickListener? = null
    var bookItemVisibleChangeListener: ItemVisibleChangeListener? = null

    private var showLoadMore: Boolean = false
    private var showLoadMoreEnded: Boolean = false
    private var showLoadMoreFailed: Boolean = false

    private fun onItemVisibleChangeListener(book: RankBook, visible: Boolean, position: Int) {
        bookItemVisibleChangeListener?.invoke(book, visible, position)
    }

    private fun onItemClicked(type: Int, itemData: Any? = null, action: String? = null, position: Int? = null) {
        epoxyOnItemClickListener?.invoke(type, itemData, action, position)
    }

    /**
     * Runs on each setData. The rankId and rankings saved here are what the footer methods hand
     * back to setData.
     */
    override fun buildModels(rankId: Int, rankings: List<RankBook>) {
        this.rankId = rankId
        this.rankings = rankings

        // showEmpty takes precedence over the list: when it is set, no rows or footer are built,
        // even if rankings has items.
        if (showEmpty) {

            rankingEmpty {
                id()
            }

        } else {

            rankings.forEachIndexed { index, it ->
                bookRankingNewItem {
                    // The id joins the book id and the rank id, so the same book in two rankings
                    // gets distinct models; book 42 in rank 7 gives "bookRankingNewItem 42 7".
                    id("bookRankingNewItem ${it.bookId} $rankId")
                    book(it)
                    position(index)
                    // Row clicks are reported as type 1 with the book and its position, and the
                    // item's actions as type 26 with only the action.
                    clickListener { book, position -> onItemClicked(1, book, position = position) }
                    listener { action ->
                        onItemClicked(26, action)
                    }
                    visibilityListener { book, visibility, position ->
                        onItemVisibleChangeListener(book!!, visibility!!, position!!)
                    }
                }
            }

            // Footers appear only under a non-empty list. When several flags are set, the ended
            // item wins over the failed item, and the failed item wins over the loading item.
            if (rankings.isNotEmpty()) {
                if (showLoadMoreEnded) {
                    loadMoreEndedItem {
                        id("loadMoreEndedItem")
                    }
                } else if (showLoadMoreFailed) {
                    loadMoreFailedItem {
                        id("loadMoreFailedItem")
                    }
                } else if (showLoadMore){
                    loadMoreViewItem {
                        id("loadMoreViewItem")
                    }
                }
            }
        }
    }

    fun showLoadMore() {
        showLoadMore = true
        setData(rankId, rankings)
    }

    /**
     * Unlike the other footer setters, this one rebuilds only when a non-empty list is already
     * held. Otherwise the flag waits for the next setData.
     */
    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        rankings?.let { rankings ->
            if (rankings.isNotEmpty()) {
                setData(rankId, rankings)
            }
        }
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(rankId, rankings)
    }

    /**
     * Only clears the flags; the change shows on the next setData.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun setErrorState() {
        errorState = true
        setData(rankId, rankings)
    }

    companion object {
        const val TAG = "RankingNewController"
    }

}
