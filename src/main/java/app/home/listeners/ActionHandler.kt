package app.home.listeners

import androidx.recyclerview.widget.RecyclerView
import com.briveto.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

/**
 * The genre list's pager (HomeLazyProvider kind 3 builds it over the list's layout manager): near the list's end it
 * shows the loading footer and asks the view model for the next page, whose answer HomeStateObserver kind 1 takes.
 */
class ActionHandler(val fragment: GenreListFragment, layoutManager: RecyclerView.LayoutManager) :
    LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun fetchMoreData() {
        setIsLoadMore(true)
        fragment.getController().showLoadMore()
        fragment.viewModel.loadNextPage()
    }
}
