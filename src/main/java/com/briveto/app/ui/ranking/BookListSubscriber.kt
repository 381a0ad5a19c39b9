/*
 * Reacts to each state of a ranking book list load and updates the RankingFragment2 it holds: the
 * pull-to-refresh spinner, the load-more listener, the RankingController's data and the book state
 * helper. Each call first clears the listener's loading-more flag and then branches on the
 * resource state. Whether a result is the first page or a later one is read from viewModel.page.
 * Page 1 replaces what is shown, while later pages go through the load-more footer paths.
 */
package com.briveto.app.ui.ranking

import android.support.v4.media.session.b_2
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.EmptyState
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import app.model.RankBook
import util.ToastUtils

internal class BookListSubscriber(
    private val adapter: RankingFragment2
) : Function1<ComponentResource<List<RankBook>>, Unit> {

    override fun invoke(resource: ComponentResource<List<RankBook>>) {
        // Cleared on every state, including loading, so no outcome leaves the listener marked as
        // mid-load.
        adapter.loadMoreListener.setIsLoadMore(false)
        val state = resource.state
        val data = resource.data

        when (state) {
            is ErrorState -> {
                adapter.apply {
                    binding!!.rankingRefresh.isRefreshing = false

                    // A failed first page gets a toast and the full error view. A failed later
                    // page keeps the books already shown and only switches the footer to the
                    // failed item. In both cases paging stops.
                    if (viewModel.page == 1) {
                        ToastUtils.showLong(
                            requireContext(),
                            b_2.Y(requireContext(), state.code, state.desc)
                        )
                        mBookStateHelper.showError()
                    } else {
                        mController.showLoadMoreFailed()
                    }
                    loadMoreListener.setHasMoreData(false)
                }
            }
            EmptyState -> {
                adapter.apply {
                    binding!!.rankingRefresh.isRefreshing = false
                    mController.resetLoadMoreState()
                    mController.showEmpty = true
                    // With showEmpty set, the empty list makes the controller build only its empty
                    // item.
                    mController.setData(tabAdapter.selectedItem().rankId, emptyList())
                    mBookStateHelper.showContent()
                }
            }
            // Marks the end of paging. The controller draws the ended footer only when it already
            // holds a non-empty list.
            EmptyResult -> {
                adapter.mController.showLoadMoreEnded()
                adapter.loadMoreListener.setHasMoreData(false)
            }
            LoadingState -> {
                // The state helper is cleared only when the load was not started by
                // pull-to-refresh, so a refresh keeps the current content visible under the
                // spinner.
                if (!adapter.binding!!.rankingRefresh.isRefreshing) {
                    adapter.mBookStateHelper.clearState()
                }
            }
            SuccessState -> {
                adapter.run {
                    binding!!.rankingRefresh.isRefreshing = false
                    // A later page with no data stops paging instead of changing the list.
                    if (viewModel.page != 1) {
                        if (data != null) {
                            mController.resetLoadMoreState()
                            mController.setData(tabAdapter.selectedItem().rankId, data)
                        } else {
                            loadMoreListener.setHasMoreData(false)
                        }
                    } else {
                        // A first page resets the footers, turns off the empty view and scrolls
                        // back to the top. A null first page leaves the current view as it is.
                        if (data != null) {
                            mController.run {
                                resetLoadMoreState()
                                showEmpty = false
                                setData(tabAdapter.selectedItem().rankId, data)
                            }
                            binding!!.rankingList.scrollToPosition(0)
                            mBookStateHelper.showContent()
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
