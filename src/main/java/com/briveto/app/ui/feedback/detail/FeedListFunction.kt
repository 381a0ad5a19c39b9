/*
 * Applies each feed result to the detail screen. Success fills the adapter and shows content,
 * empty results and errors stop the refresh indicator, and an error shows the error view only when
 * the list has nothing to keep.
 */
package com.briveto.app.ui.feedback.detail

import io.reactivex.functions.Consumer
import app.model.ReaderPair
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.ErrorState
import app.state.LoadingState2
import app.state.SuccessState

class FeedListFunction(private val fragment: FeedBackDetailFragment) : Consumer<ComponentResource<*>> {
    override fun accept(resource: ComponentResource<*>) {
        fragment.apply {
            val adapter = fragment.adapter
            when (resource.state) {
                SuccessState -> {
                    mStateHelper.showContent()
                    val message = resource.data as List<ReaderPair>?
                    if (message != null) {
                        // A pull-to-refresh in progress means the list is rebuilt from this result
                        // alone, so it begins with a Header again when the first pair has a user.
                        if (checkNotNull(binding).refresh.isRefreshing) {
                            binding!!.refresh.isRefreshing = false
                            adapter.setNewData(FeedBackDetailFragment.buildItems(message, true))
                        } else {
                            // Otherwise data is appended, and a Header is built only when the list
                            // is still empty, so a later batch does not add a second one.
                            adapter.addData(FeedBackDetailFragment.buildItems(message, adapter.data.isEmpty()))
                            adapter.notifyDataSetChanged()
                        }
                    }
                    adapter.loadMoreComplete()
                }
                LoadingState2 -> {

                }
                EmptyResult -> {
                    mStateHelper.showContent()
                    checkNotNull(binding).refresh.isRefreshing = false
                }
                is ErrorState -> {
                    checkNotNull(binding).refresh.isRefreshing = false
                    if (adapter.data.isEmpty()) {
                        mStateHelper.showError()
                    }
                }
                else -> {}
            }
        }
    }
}
