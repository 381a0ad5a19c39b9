package com.briveto.app.ui.home.model_helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * To add endless scrolling to a RecyclerView this class should be used. It's a helper [RecyclerView.OnScrollListener]
 * that enables the RecyclerView to know the state of the page and when it can load more data
 * when the end of the page is reached.
 *
 * To use this class a custom callback has to be implemented in order to load the data for the new page
 * in your RecyclerView's Adapter.
 *
 * @param layoutManager [RecyclerView.LayoutManager] of the [RecyclerView]
 */
abstract class EndlessRecyclerViewScrollListener(
    private val layoutManager: RecyclerView.LayoutManager

) : RecyclerView.OnScrollListener() {
    private var previousTotalItemCount = 0
    /**
     * Starts true, so no page is requested until a scroll goes idle or the item count changes.
     */
    var loading = true
    private var visibleThreshold = 5
    private var startingPageIndex = 0
    private var currentPage = 0

    init {
        if (layoutManager is StaggeredGridLayoutManager) {
            // A staggered grid scales the threshold by span count; e.g. 2 spans gives 5 * 2 = 10.
            visibleThreshold *= layoutManager.spanCount
        } else if (layoutManager is GridLayoutManager) {
            visibleThreshold = 5
        } else if (layoutManager is LinearLayoutManager) {
            visibleThreshold = 5
        }
    }

    /**
     * This happens many times a second during a scroll, so be wary of the code you place here.
     * We are given a few useful parameters to help us work out if we need to load some more data,
     * but first we check if we are waiting for the previous load to finish.
     */
    private fun scrollState() {
        val lastVisibleItemPosition =
            getLastVisibleItem()
        val totalItemCount = layoutManager.getItemCount()

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            loading = true
            // The page is incremented before the callback, so the first request after construction
            // or reset is page 1.
            currentPage += 1
            onLoadMore(currentPage)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (RecyclerView.SCROLL_STATE_IDLE == newState) {
            // Once scrolling stops, a pending load is treated as finished if the item count changed
            if (loading && layoutManager.getItemCount() != previousTotalItemCount) {
                // Going idle clears loading only once new items arrived, so no further request
                // is made while the previous one is still pending.
                loading = false
                previousTotalItemCount = layoutManager.getItemCount()
            }
            scrollState()
        }
    }

    /* This happens many times a second during a scroll, so be wary of the code you place here.
           We are given a few useful parameters to help us work out if we need to load some more data,
           but first we check if we are waiting for the previous load to finish.
         **/
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.getItemCount()
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && totalItemCount != previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        scrollState()
    }

    /**
     * Defines the process for actually loading more data based on page
     *
     * @param page [page] index to load
     */
    abstract fun onLoadMore(page: Int)

    private fun getLastVisibleItem(): Int {
        return when {
            layoutManager is StaggeredGridLayoutManager -> {
                val lastPositions = IntArray(layoutManager.spanCount)
                layoutManager.findLastVisibleItemPositions(lastPositions)
                // get maximum element within the list
                getLastVisibleItem(lastPositions)
            }

            layoutManager is GridLayoutManager -> {
                layoutManager.findLastVisibleItemPosition()
          }
            layoutManager is LinearLayoutManager -> {
                layoutManager.findLastVisibleItemPosition()
            }

            else -> 0
        }

    }

    // Find the maximum given an array of ints
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        // An empty array returns 0; otherwise the largest position wins, including -1 for spans
        // with no visible item.
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    /**
     * This is used on a refresh to reset the [EndlessRecyclerViewScrollListener] to the
     * inital state on the next scroll event.
     */
    fun resetState() {
        // After a reset, the next request passes startingPageIndex + 1.
        this.currentPage = this.startingPageIndex
        this.previousTotalItemCount = 0
        this.loading = true
    }


}
