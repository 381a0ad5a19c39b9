/*
 * Reacts to resource state changes for the genre list, with kind choosing which stream it serves:
 * first-page loads, load-more pages, or the filter options. First-page results replace the list
 * and scroll to the top, and load-more results are appended to it. Filter results clear the chips
 * and cursors and pass the options to the panel. In both list streams, errors stop the
 * pull-to-refresh spinner and turn the error code and message into text shown to the user.
 */
package app.home.listeners

import app.search2.SearchBook
import app.model.Pagination
import app.search2.SearchFilter
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.EmptyState
import app.state.ErrorState
import app.state.LoadingState2
import app.state.SuccessState
import util.ToastUtils

class HomeStateObserver(
    val fragment: GenreListFragment,
    val kind: Int
) : (ComponentResource<*>) -> Unit {
    override fun invoke(p1: ComponentResource<*>) {
        when(kind) {
            0 -> {
                val state = p1.state
                when {
                    state == EmptyState -> {
                        (fragment.binding!!) .refreshLayout
                            .isRefreshing = false
                        fragment.mStateHelper.showEmpty()
                    }
                    // Only this state leaves the refresh spinner running.
                    state == LoadingState2 -> {
                        (fragment.binding!!)
                            .statusLayout.showLoading()
                    }

                    state == SuccessState -> {
                        (fragment.binding!!) .refreshLayout
                            .isRefreshing = false
                        val books = (p1.data as Pagination<SearchBook>?)?.data
                        // A success with null data only stops the spinner, so the previous view
                        // state stays on screen.
                        if (books != null) {
                            fragment.getController()
                                .setBooks(books)
                            (fragment.binding!!)
                                .genreListList.scrollToPosition(0)
                            fragment.mStateHelper.showContent()
                        }
                    }

                    state is ErrorState -> {
                        (fragment.binding!!) .refreshLayout
                            .isRefreshing = false
                        val userMessage = android.support.v4.media.session.b_2.Y(
                            fragment.requireContext(),
                            state.code,
                            state.message
                        )
                        // If the list is empty the error fills the screen. If books are already
                        // shown, they stay and the error appears only as a toast.
                        if (!fragment.getController().hasBooks()) {
                            fragment.mStateHelper
                                .showErrorMessage(userMessage)
                            fragment.mStateHelper.showError()
                        } else {
                            ToastUtils.show(fragment.requireContext(), userMessage)
                        }
                    }
                }
            }
            1 -> {
                // This flag is cleared for every state, so a new load-more can start after any
                // result, including states this branch does not handle.
                fragment.scrollListener.value.setIsLoadMore(false)
                val state = p1.state
                when {
                    // No more pages: the content view stays, the scroll listener stops asking for
                    // more, and the footer shows the end marker.
                    state == EmptyResult -> {
                        fragment.mStateHelper.showContent()
                        fragment.scrollListener.value.setHasMoreData(
                            false)
                        fragment.getController().showLoadMoreEnded()
                    }

                    state == SuccessState -> {
                        val books = (p1.data as Pagination<SearchBook>?)?.data
                        if (books != null) fragment.getController()
                            .addBooks(books)
                    }

                    state is ErrorState -> {
                        (fragment.binding!!) .refreshLayout
                            .isRefreshing = false
                        val userMessage = android.support.v4.media.session.b_2.Y(
                            fragment.requireContext(),
                            state.code,
                            state.message
                        )
                        ToastUtils.show(fragment.requireContext(), userMessage)
                        // The footer switches to its failed state while the books already loaded
                        // are kept.
                        fragment.getController().showLoadMoreFailed()
                    }
                }
            }
            else -> {
                val state = p1.state
                if (state == SuccessState) {
                    (fragment.binding!!).filterGroup.removeAllViews()
                    // Both cursors are cleared along with their chips, so the view model holds no
                    // filter that lacks a visible chip.
                    fragment.viewModel.minCursor = null
                    fragment.viewModel.maxCursor = null
                    val filter = p1.data as SearchFilter?
                    if (filter != null) fragment.pageLoader
                        .value.setData(filter)
                }
            }
        }
    }
}
