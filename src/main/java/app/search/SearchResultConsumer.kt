/*
 * A one-argument callback for SearchResultFragment whose type selects its input: 0 is a first page
 * of search results, 1 is the filter options, 2 is a further page, and any other type is the
 * recommendation shown when nothing is found. Page results arrive as ComponentResource values. The
 * handlers switch on their state and move the fragment's state helper, load-more listener and
 * controller between the content, empty, error and ended states. Whether the controller already
 * holds books decides if an empty or failed page replaces the list or only ends paging or shows a
 * toast.
 */
package app.search

import androidx.recyclerview.widget.GridLayoutManager
import app.homefeed.HomeFeedData
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.EmptyState
import app.state.ErrorState
import app.state.LoadingState2
import app.state.SuccessState
import util.ToastUtils
import com.obvevel.app.R
import app.search2.SearchBook
import app.search2.SearchFilter
import app.model.Pagination
import app.model.Recommend
import group.deny.app.widgets.StatusLayout

class SearchResultConsumer(private val fragment: SearchResultFragment, private val type: Int) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                val state = it as ComponentResource<Pagination<SearchBook>>
                // A fresh first page turns has-more back on, so paging works again after a
                // previous query reached its end.
                fragment.loadMoreListener.setHasMoreData(true)
                when (state.state) {
                    SuccessState -> {
                        // A null page or null list leaves the screen as it is.
                        state.data?.data?.also {
                            if (it.isEmpty()) {
                                fragment.mStateHelper.showEmpty()
                            } else {
                                fragment.mStateHelper.showContent()
                                // setBooks replaces the list, and the scroll to 0 starts the new
                                // results from the top.
                                fragment.controller.setBooks(it.map { book -> HomeFeedData(book) })
                                fragment.binding!!.resultList.scrollToPosition(0)
                            }
                        }
                    }
                    is EmptyResult -> {
                        // With nothing shown yet, an empty result gets the empty-recommend layout;
                        // with books already on screen it marks the end of paging instead.
                        if (!fragment.controller.hasBooks()) {
                            fragment.mStateHelper.statusLayout?.setState(
                                StatusLayout.State.EMPTY_RECOMMEND,
                                false
                            )
                        } else {
                            fragment.mStateHelper.showContent()
                            fragment.loadMoreListener.setHasMoreData(false)
                            fragment.controller.showLoadMoreEnded()
                        }
                    }
                    is ErrorState -> {
                        val errorState = state.state as ErrorState
                        val error = errorState.message
                        // With no books shown, the error replaces the page; otherwise the list
                        // stays and the message appears as a toast.
                        if (!fragment.controller.hasBooks()) {
                            fragment.mStateHelper.showErrorMessage(error)
                            fragment.mStateHelper.showError()
                        } else {
                            ToastUtils.showToast(fragment.requireContext(), error)
                        }
                    }
                    // Loading clears the status view only when the list is empty, so results
                    // already shown stay visible during a reload.
                    LoadingState2 -> {
                        if (!fragment.controller.hasBooks()) {
                            fragment.mStateHelper.clearState()
                        }
                    }
                    // Unlike EmptyResult, this shows the empty-recommend layout whether or not
                    // books are already shown.
                    EmptyState -> {
                        fragment.mStateHelper.statusLayout?.setState(
                            StatusLayout.State.EMPTY_RECOMMEND,
                            false
                        )
                    }
                    else -> {
                    }
                }
            }
            1 -> {
                val state = it as ComponentResource<SearchFilter>
                // Only a successful load changes the filters; other states leave the current chips
                // and options in place.
                if (state.state == SuccessState) {
                    val filter = fragment.filterLayout
                    // Old chips and the tag and range values in the view model are cleared before
                    // the new options arrive, so filters from the previous query are not kept.
                    fragment.binding!!.filterGroup.removeAllViews()
                    fragment.viewModel.run {
                        filterTag = null
                        rangeStart = null
                        rangeEnd = null
                    }
                    fragment.refreshFilterState()
                    state.data?.also {
                        filter.value.setData(it)
                    }
                }
            }
            2 -> {
                val state = it as ComponentResource<Pagination<SearchBook>>
                // The load-more flag is reset first, whatever the outcome, so a further page can
                // be requested.
                fragment.loadMoreListener.setIsLoadMore(false)
                when (state.state) {
                    SuccessState -> {
                        state.data?.data?.also {
                            // An empty further page means the end: paging stops and the controller
                            // shows the ended footer.
                            if (it.isEmpty()) {
                                fragment.mStateHelper.showContent()
                                fragment.loadMoreListener.setHasMoreData(false)
                                fragment.controller.showLoadMoreEnded()
                            } else {
                                fragment.controller.addBooks(it.map { book -> HomeFeedData(book) })
                            }
                        }
                    }
                    is EmptyResult -> {
                        fragment.mStateHelper.showContent()
                        fragment.loadMoreListener.setHasMoreData(false)
                        fragment.controller.showLoadMoreEnded()
                    }
                    is ErrorState -> {
                        val errorState = state.state as ErrorState
                        val error = errorState.message
                        ToastUtils.showToast(fragment.requireContext(), error)
                        // The list stays, and the controller shows the failed footer after the
                        // toast.
                        fragment.controller.showLoadMoreFailed()
                    }
                    EmptyState -> {
                        fragment.controller.showLoadMoreEnded()
                    }
                    else -> {
                    }
                }
            }
            else -> {
                val recommend = it as Recommend?
                val books = fragment.recommendBooks
                val recommendAdapter = fragment.emptyRecommendAdapter
                // A null recommendation changes nothing on screen.
                if (recommend != null) {
                    books.value.clear()
                    books.value.addAll(recommend.data)
                    // The recommendation id is kept as text, so an id of 42 becomes "42".
                    fragment.pendingKeyword = recommend.id.toString()
                    // The recommended books are laid out in a three-column grid below the
                    // empty-result message.
                    fragment.mStateHelper.showEmptyRecommend(
                        fragment.getString(R.string.search_result_empty),
                        recommend.name,
                        GridLayoutManager(fragment.requireContext(), 3),
                        recommendAdapter.value,
                        object : com.chad.library.adapter.base.listener.OnItemClickListener() {
                            // A tap passes the whole recommendation and the tapped position to the
                            // fragment.
                            override fun onSimpleItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: android.view.View, position: Int) =
                                fragment.onRecommendItemClick(recommend, position) },
                        null
                    )
                    // setNewData loads the same list that was just copied into recommendBooks.
                    recommendAdapter.value.setNewData(recommend.data)
                }
            }
        }
    }

}
