/*
 * Gates paging from EndlessRecyclerViewScrollListener: onLoadMore calls fetchMoreData only while
 * more data remains and no load is running, whatever the page number. setIsLoadMore sets both this
 * flag and the inherited loading flag, and setHasMoreData(true) clears loadingMore and calls
 * resetState.
 */
package com.briveto.app.ui.home.model_helpers

import androidx.recyclerview.widget.RecyclerView
abstract class LoadMoreRecyclerViewScrollListener(
    layoutManager: RecyclerView.LayoutManager,
) : EndlessRecyclerViewScrollListener(layoutManager), OnLoadMoreListener {
    private var loadingMore: Boolean = false
    private var hasMoreData: Boolean = true

    override fun fetchNextPage() {
        super<OnLoadMoreListener>.fetchNextPage()
    }

    override fun onLoadMore(page: Int) {
        if (hasMoreData && !loadingMore) {
            fetchMoreData()
        }
    }

    override fun hasMoreToLoad(): Boolean {
        return hasMoreData
    }

    fun setHasMoreData(hasMore: Boolean) {
        this.hasMoreData = hasMore
        if (hasMore) {
            // Passing false leaves loadingMore unchanged, since onLoadMore is blocked anyway.
            loadingMore = false
            resetState()
        }
    }

    fun setIsLoadMore(loadingMore: Boolean) {
        this.loadingMore = loadingMore
        loading = loadingMore
    }

}
