/*
 * Applies emissions from a loading-state stream to the recommend fragment, with index selecting
 * which stream is meant. Index 0 handles the first-page recommend result and updates the toolbar,
 * grid, refresh spinner and status layout. Any other index handles load-more pages and the list
 * footer. The fragment creates one instance per emission on the main thread.
 */
package app.channel.recommend

import android.support.v4.media.session.b_2
import app.model.Book
import app.model.SubRecommend
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.ErrorState
import app.state.LoadingState
import app.state.LoadState as State
import app.model.StoreRecommend
import app.state.SuccessState

class ChannelRecommendStateObserver(fragment: ChannelRecommendFragment, index: Int) :
    Function1<ComponentResource<Any?>?, Unit> {
    val fragment: ChannelRecommendFragment

    val index: Int

    init {
        this.fragment = fragment
        this.index = index
    }

    override fun invoke(c: ComponentResource<Any?>?) {
        when (index) {
            0 -> {
                val first: State = c!!.state
                val second: Any? = c.data
                if (first == LoadingState) {
                    fragment.mStateHelper.clearState()
                } else if (first == SuccessState) {
                    // The title is set even when data is null, which gives a null title. The page
                    // and content view change only for non-null data, while the spinner stops in
                    // both cases.
                    fragment.binding!!.toolbar.setTitle((second as SubRecommend?)?.title)
                    if (second as SubRecommend? != null) {
                        fragment.homeController.setHomePage((second as SubRecommend).recommends as List<StoreRecommend>)
                        fragment.mStateHelper.showContent()
                    }
                    fragment.binding!!.refresh.isRefreshing = false
                } else if (first is ErrorState) {
                    fragment.binding!!.refresh.isRefreshing = false
                    fragment.mStateHelper.showErrorMessage(
                        b_2.Y(
                            fragment.requireContext(),
                            first.code,
                            first.message
                        )
                    )
                    fragment.mStateHelper.showError()
                }
            }
            else -> {
                c!!
                // Resetting the load-more flag first, for every state, lets the scroll listener
                // ask for the next page again.
                fragment.scrollListener.setIsLoadMore(false)
                val l: State = c.state
                if (l == SuccessState) {
                    (c.data as List<Book>?)?.also { books ->
                        if (fragment.homeController.hasMoreBooks()) {
                            fragment.homeController.addMoreBooks(books, "")
                        } else {
                            fragment.homeController.addMoreBooks(books, "")
                        }


                    }
                } else if (l == LoadingState) {
                } else if (l == EmptyResult) {
                    // Empty marks the end of the list: paging stops and the footer shows its end
                    // state. Only the index-0 retry click turns paging back on.
                    fragment.scrollListener.setHasMoreData(false)
                    fragment.homeController.showLoadMoreEnded()
                } else if (l is ErrorState) {
                    // Errors leave hasMoreData as it was and only switch the footer to its failed
                    // state.
                    fragment.homeController.showLoadMoreFailed()
                }
            }
        }
    }
}
