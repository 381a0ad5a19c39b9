/*
 * Turns each loading result for the user's feedback list into list and state-view updates. A
 * success stops the pull-to-refresh and replaces the data if a refresh was running; otherwise it
 * appends the page, then marks load-more complete. An empty result shows the empty view only when
 * the list holds nothing, and otherwise ends load-more. An error shows the error view only on an
 * empty list and always fails load-more. Loading and other states do nothing.
 */
package com.briveto.app.ui.feedback.user

import app.model.FeedbackDetail
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.ErrorState
import app.state.LoadingState2
import app.state.SuccessState

class FeedListObserver(private val fragment: UserFeedBackFragment) :
    (ComponentResource<*>) -> Unit {
    override fun invoke(p0: ComponentResource<*>) {
        val adapter = fragment.adapter
        val resource = p0
        when (resource.state) {
            SuccessState -> {
                fragment.mStateHelper.showContent()
                // Null data skips the list update, but load-more is still marked complete.
                val feedList = resource.data as List<FeedbackDetail>?
                feedList?.let {
                    fragment.binding!!.userFeedRefresh.run {
                        if (isRefreshing) {
                            isRefreshing = false
                            adapter.setNewData(it)
                        } else {
                            adapter.addData(it)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                adapter.loadMoreComplete()
            }
            LoadingState2 -> {}
            EmptyResult -> {
                if (adapter.data.isEmpty()) {
                    fragment.mStateHelper.showEmpty()
                } else {
                    fragment.mStateHelper.showContent()
                    adapter.loadMoreEnd()
                }
            }
            is ErrorState -> {
                if (adapter.data.isEmpty()) {
                    fragment.mStateHelper.showError()
                }
                adapter.loadMoreFail()
            }
            else -> {}
        }
    }
}
