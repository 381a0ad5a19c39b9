/*
 * Carries the fragment's reactions to its streams as a single function object, chosen by type.
 * Type 0 receives a page of items and either replaces or appends them. Type 1 receives a PageState
 * and switches the status layout. Type 2 starts the login flow, and any other type reloads from
 * page 0. Types 0 and 1 read and write the fragment's shared firstPage flag, adapter and binding.
 */
package com.briveto.app.ui.gift.giftwall

import com.briveto.app.ui.bookdetail.PageState

class GiftWallCallback(
    val fragment: GiftWallFragment,
    val type : Int) :
    Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?) {
        when (type) {
            0-> {
                val data = it as List<Any>
                // firstPage decides between replacing the list and appending to it. It is set back
                // to true by a refresh, and cleared once the first page arrives.
                if (!fragment.firstPage) {
                    fragment.adapter.addData(data)
                } else {
                    fragment.adapter.setNewData(data)
                }
                if (fragment.firstPage) {
                    fragment.binding!!.giftListRv.scrollToPosition(0)
                    fragment.firstPage = false
                }
                // A page with fewer than 15 items is treated as the last one, so load-more stops.
                if (data.size < 15) {
                    fragment.adapter.loadMoreEnd()
                } else {
                    fragment.adapter.loadMoreComplete()
                }
                fragment.binding!!.giftListRefresh
                    .isRefreshing = false
            }
            1->{
                val pageState = it as PageState?
                if (pageState != null) {
                    fragment.adapter.loadMoreComplete()
                    when (pageState) {
                        PageState.LOADING -> {
                            // While loading, content is shown only when the list is empty. A list
                            // that already has items keeps its current view.
                            if (fragment.adapter.data.isEmpty()) {
                                fragment.mStateHelper.showContent()
                            }
                        }
                        PageState.ERROR -> fragment.mStateHelper.showError()
                        PageState.COMPLETE ->
                            fragment.mStateHelper.showContent()
                        // EMPTY shows the empty state only when nothing is listed. Otherwise it
                        // means no further pages, so load-more is ended instead.
                        PageState.EMPTY -> if (fragment.adapter.itemCount == 0) {
                            fragment.mStateHelper.showEmpty()
                        } else {
                            fragment.adapter.loadMoreEnd()
                        }
                    }
                }
            }
            2 -> fragment.launchLoginIfNeeded(
                sourcePage = "gift_wall",
                starter = GiftWallAction(fragment, 0) as () -> Unit
            )
            else -> {
                // Setting firstPage makes the next data delivery replace the list and scroll back
                // to the top.
                fragment.viewModel.loadPage(0)
                fragment.firstPage = true }
        }
    }
}
