package com.briveto.app.ui.comment.dialog

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import bookapi.BookListRequests
import app.channel.recommend.ChannelRecommendFragment
import app.channel.recommend.RecommendViewModel
import com.briveto.app.ui.home.HomeFragment
import com.briveto.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import com.briveto.app.ui.message.NotificationFragment
import com.briveto.app.ui.ranking.RankingFragment2
/* waits on paging.PagedListFragment
import paging.PagedListFragment
*/
import app.search.SearchResultFragment
import tagapi.TagBookRequests
import tagbook.ui.TagBookListFragment

/**
 * Shared load-more listener. The fragment must be the class that type selects, or the cast in
 * fetchMoreData throws ClassCastException.
 */
class CommentDialogLoadMoreListener(
    val fragment: Fragment,
    layoutManager: RecyclerView.LayoutManager,
    val type: Int
) :
    LoadMoreRecyclerViewScrollListener(layoutManager) {
    /**
     * Loads the next page of the list shown by the fragment, chosen by [type]
     */
    override fun fetchMoreData() {
        // Any type outside 0 to 7 falls through to the TagBookListFragment branch.
        when (type) {
            0 -> {
                val frag = (fragment as CommentDetailDialog)
                // Both checks stop repeated scroll callbacks from starting another request while
                // one is running or when nothing more remains.
                if (!frag.controller.isLoadMore() && frag.loadMoreListener.hasMoreToLoad()) {
                    frag.loadMoreListener.setIsLoadMore(true)
                    frag.controller.showLoadMore()
                    frag.viewModel.loadMore(true)
                }
            }
            1 -> {
                val frag = (fragment as CommentListDialogFragment)
                if (!frag.controller.isLoadMore() && frag.scrollListener.hasMoreToLoad()) {
                    frag.scrollListener.setIsLoadMore(true)
                    frag.controller.showLoadMore()
                    frag.viewModel.loadMore(false)
                }
            }
            2 -> {  //HomeFragment
                val frag = (fragment as HomeFragment)
                // Returns before any flag or spinner is set when already loading or at the end.
                if(frag.homeController.isLoadingMore() || frag.homeController.loadMoreEnd()) return
                frag.loadMoreListener.setIsLoadMore(true)
                frag.homeController.showLoadMore()
                val viewModel = frag.homeViewModel
                val moreBooks = BookListRequests.getBookList(
                    viewModel.storeRepository,
                    frag.homeController.moreBooksSize,
                    null,
                    10
                )
                // Safe calls here turn a missing message or data into null instead of throwing,
                // and the books come back in shuffled order.
                val mapped = moreBooks.map({ it.shuffled() })
                val withFallback = mapped.onErrorReturn({ emptyList() })
                val disposable = withFallback.doOnSuccess({ viewModel.addMoreBooks(it) }).subscribe()
                // The disposable joins the view model's disposables instead of being held by this
                // listener.
                viewModel.disposables.add(disposable)
            }
            3 -> {  //NotificationFragment
                val frag = (fragment as NotificationFragment)
                frag.loadMoreListener.setIsLoadMore(true)
                frag.controller.showLoadMore()
                val viewModel = frag.getViewModel()
                // The offset is the item count the controller already holds.
                val moreNotifications =
                    viewModel.repository.fetchMessages(viewModel.category, frag.controller.getTotalItemCount())
                val withResult = moreNotifications.doOnSuccess({ viewModel.addNotifications(it) })
                val dialog = withResult.doOnError({ viewModel.errorFn(it) }).subscribe()
                viewModel.disposables.add(dialog)
            }
            4 -> {  //RankingFragment
                val frag = (fragment as RankingFragment2)
                // Asks for the page after the view model's current one, e.g. page 4 when
                // currentPage is 3.
                if(frag.mController.adapter.itemCount != 0) {
                    frag.requestPage(frag.getViewModel().currentPage + 1)
                }
            }
            /* waits on app.channel.HomeFragment (kind 5's caller, PagedListFragment here)
            5 -> {
                (fragment as PagedListFragment).loadMoreBooks()
            }
            */
            /* waits on SearchResultFragment's getViewModel (no caller: the search screen loads more itself)
            6 -> {  //SearchFrag
                // This branch sets the flag on this listener itself rather than through the
                // fragment.
                setIsLoadMore(true)
                val frag = (fragment as SearchResultFragment)
                frag.controller.showLoadMore()
                val viewModel = frag.getViewModel()
                // Paging continues from the view model's cursor with the last keyword, filter tag
                // and range, so the new page follows the same search.
                val moreBooks = viewModel.repository
                    .searchBooks(
                        viewModel.lastKeyword,
                        viewModel.pageCursor,
                        null,
                        "1,2",
                        viewModel.lastSearchFilterTag?.second,
                        viewModel.rangeStart?.first,
                        viewModel.rangeEnd?.first,
                    )
                // messageOrNull!! throws if the response carries no message.
                val mapped = moreBooks.map({ it.messageOrNull!!.data })
                val withFallback = mapped.onErrorReturn({ emptyList() })
                val booksDisposable = withFallback.doOnSuccess({ viewModel.addMoreBooks(it) }).subscribe()
                viewModel.disposables.add(booksDisposable)
            }
            */
            7 -> {  //ChannelFragment
                val frag = (fragment as ChannelRecommendFragment)
                frag.scrollListener.setIsLoadMore(true)
                frag.homeController.showLoadMore()
                val vm = (frag.channelViewModel as RecommendViewModel)
                val moreBooks = BookListRequests.getBookList(
                    vm.repository,
                    frag.homeController.moreBooksSize,
                    vm.channelId,
                    2
                )
                val mapped = moreBooks.map({ it.shuffled() })
                val withFallback = mapped.onErrorReturn({ emptyList() })
                val disposable = withFallback.doOnSuccess({ vm.addMoreBooks(it) }).subscribe()
                vm.bag.add(disposable)
            }
            else -> {
                val frag = (fragment as TagBookListFragment)
                frag.loadMoreListener.setIsLoadMore(true)
                frag.controller.showLoadMore()
                val viewModel = frag.viewModel
                // Only the first value of each cursor is passed, and either may be null.
                val moreBooks = TagBookRequests.getTagBooks(
                    viewModel.repository,
                    viewModel.pageIndex,
                    null,
                    viewModel.sourceId,
                    viewModel.tag,
                    viewModel.prevCursor?.first,
                    viewModel.nextCursor?.first,
                    64
                )
                val mapped = moreBooks.map({ it.data })
                val withFallback = mapped.onErrorReturn({ emptyList() })
                val disposable = withFallback.doOnSuccess({ viewModel.addMoreBooks(it) }).subscribe()
                viewModel.disposables.add(disposable)

            }
        }

    }
}
