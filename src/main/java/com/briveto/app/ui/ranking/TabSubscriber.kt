/*
 * Reacts to the ranking tab list load and updates the RankingFragment2 it holds. On success it
 * finds the tab whose group matches the fragment's rankGroupIdArgument, fills the tab adapter with
 * that group's rankings, stores the tab and requests the first page of books. The other states
 * drive the fragment's state helper.
 */
package com.briveto.app.ui.ranking

import android.support.v4.media.session.b_2
import com.elritix.domain.model.RankingTab
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.EmptyState
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import util.ToastUtils

internal class TabSubscriber(
    private val adapter: RankingFragment2
) : Function1<ComponentResource<List<RankingTab>>, Unit> {

    override fun invoke(resource: ComponentResource<List<RankingTab>>) {
        when (resource.state) {
            is ErrorState -> {
                adapter.apply {
                    binding!!.rankingRefresh.isRefreshing = false
                    val errMsg = (resource.state as ErrorState).let { b_2.Y(requireContext(), it.code, it.desc) }

                    // When nothing is shown, the error takes over the screen with its message.
                    // When the controller's adapter already has items, it only shows a toast and
                    // keeps the items visible.
                    if (mController.adapter.itemCount == 0) {
                        mStateHelper.showErrorMessage(errMsg)
                        mStateHelper.showError()
                    } else {
                        ToastUtils.showLong(requireContext(), errMsg)
                    }
                }
            }
            EmptyState -> {
                adapter.mStateHelper.showEmpty()
            }
            EmptyResult -> {
            }
            LoadingState -> {
                adapter.mStateHelper.clearState()
            }
            SuccessState -> {
                val data = resource.data
                data?.let {
                    // If no tab matches the group id, nothing further happens and the state helper
                    // stays as it is.
                    val currentTab = it.firstOrNull { it.rankGroupId == adapter.rankGroupIdArgument }
                    currentTab?.run {
                        adapter.apply {
                            tabAdapter.setNewData(rankingSelectList)
                            rankingTab = this@run
                            mStateHelper.showContent()
                            // Requested after the tab adapter is filled, because the book results
                            // read the selected item's rankId from it.
                            requestPage(1)
                        }
                    }
                }
            }
            else -> {}
        }
    }

}
