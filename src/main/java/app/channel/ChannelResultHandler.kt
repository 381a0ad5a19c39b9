/*
 * Reacts to LiveData values for the home channel page, with kind choosing among load-more results,
 * scroll requests, top tag books, error-only toasts and the main page content. Each branch casts
 * the value, reads its state and drives the fragment's exclusiveController, loadMoreListener,
 * binding and mStateHelper to match. Any kind other than 0 to 3 falls to the page-content branch.
 */
package app.channel

import app.binding.HomePageBinding
import app.homefeed.HomeFeedData
import app.model.UpdateBookList
import app.state.EmptyResult
import app.state.ErrorState
import app.state.LoadingState2
import app.state.SuccessState
import app.state.ComponentResource
import util.ToastUtils
import com.elritix.domain.model.State

/**
 * Observers of [HomeFragment], picked by [kind].
 */
class ChannelResultHandler(private val kind: Int, private val fragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (this.kind) {
            0 -> {
                // Result of loading the next page of books
                val resource = value as ComponentResource<*>
                val fragment = this.fragment
                // The load-more flag is cleared for every result, so even loading states reset it.
                fragment.loadMoreListener.setIsLoadMore(false)
                val state = resource.state
                if (state == SuccessState) {
                    // Success with null data changes neither hasMoreData nor the list.
                    val bookList = resource.data as UpdateBookList?
                    if (bookList != null) {
                        fragment.loadMoreListener.setHasMoreData(true)
                        val controller = fragment.exclusiveController
                        // Each book is wrapped in HomeFeedData and appended together with the list
                        // title.
                        controller.addMoreBooks(bookList.books.map { HomeFeedData(it) }, bookList.title)
                    }
                } else if (state == EmptyResult) {
                    fragment.loadMoreListener.setHasMoreData(false)
                    fragment.exclusiveController.showLoadMoreEnded()
                } else if (state is ErrorState) {
                    // An error shows the failure row but leaves hasMoreData as it was.
                    fragment.exclusiveController.showLoadMoreFailed()
                }
            }
            // Only the value 1 scrolls; null and other numbers are ignored.
            1 -> {
                // Scroll back to the top on request
                val position = value as Int?
                if (position != null && position == 1) {
                    (this.fragment.binding!! as HomePageBinding).list.scrollToPosition(0)
                }
            }
            2 -> {
                // Top tag books
                val resource = value as ComponentResource<*>
                val fragment = this.fragment
                val state = resource.state
                if (state == SuccessState) {
                    // All three handled states pass the view model's current pageIndex; success
                    // asserts non-null data and throws otherwise.
                    fragment.exclusiveController.refreshTopTagBooks(
                        State.SUCCESS,
                        fragment.viewModel.pageIndex,
                        resource.data!! as List<Nothing>
                    )
                } else if (state is ErrorState) {
                    // Error and loading pass an empty list; any other state leaves the tag books
                    // untouched.
                    fragment.exclusiveController.refreshTopTagBooks(State.ERROR, fragment.viewModel.pageIndex, ArrayList())
                } else if (state == LoadingState2) {
                    fragment.exclusiveController.refreshTopTagBooks(State.LOADING, fragment.viewModel.pageIndex, ArrayList())
                }
            }
            // Only error states are acted on here: they become a toast, and success or loading
            // values are ignored.
            3 -> {
                val resource = value as ComponentResource<*>
                val state = resource.state
                if (state is ErrorState) {
                    val context = this.fragment.requireContext()
                    val error = android.support.v4.media.session.b_2.Y(context, state.code, state.desc)
                    ToastUtils.show(this.fragment.requireContext(), error)
                }
            }
            else -> {
                // Home page content
                val resource = value as ComponentResource<*>
                val fragment = this.fragment
                val state = resource.state
                // On success the refresh spinner stops and the list takes focus before the data is
                // checked, so null data still ends the refresh but keeps the current state view.
                if (state == SuccessState) {
                    (fragment.binding!! as HomePageBinding).refreshLayout.isRefreshing = false
                    (fragment.binding!! as HomePageBinding).list.isFocusableInTouchMode = false
                    (fragment.binding!! as HomePageBinding).list.requestFocus()
                    val pages = resource.data as List<Nothing>?
                    if (pages != null) {
                        // An empty page list triggers loading books instead of replacing the page;
                        // both cases then show content.
                        if (pages.isEmpty()) {
                            fragment.loadMoreBooks()
                        } else {
                            fragment.exclusiveController.setHomePage(pages)
                        }
                        fragment.mStateHelper.showContent()
                    }
                } else if (state == LoadingState2) {
                    // Loading clears whatever state view is shown without touching the spinner.
                    fragment.mStateHelper.clearState()
                } else if (state is ErrorState) {
                    (fragment.binding!! as HomePageBinding).refreshLayout.isRefreshing = false
                    // An error stops the spinner before the code chooses where the message goes.
                    val context = fragment.requireContext()
                    val error = android.support.v4.media.session.b_2.Y(context, state.code, state.desc)
                    // Without any content the error is shown full screen, otherwise as a toast
                    if (fragment.exclusiveController.adapter.itemCount == 0) {
                        fragment.mStateHelper.showErrorMessage(error)
                        fragment.mStateHelper.showError()
                    } else {
                        ToastUtils.show(fragment.requireContext(), error)
                    }
                }
            }
        }
    }
}
