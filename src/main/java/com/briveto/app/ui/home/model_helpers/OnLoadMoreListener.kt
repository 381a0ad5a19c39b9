/*
 * Paging contract where fetchNextPage is optional and does nothing by default.
 */
package com.briveto.app.ui.home.model_helpers

interface OnLoadMoreListener {
    fun fetchMoreData()

    fun hasMoreToLoad(): Boolean

    fun fetchNextPage() {
    }
}
