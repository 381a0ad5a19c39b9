package app.discount.ui

import androidx.recyclerview.widget.RecyclerView
import com.briveto.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

/** The discount list's paging: near the end it shows the loading footer and asks for the books after those shown. */
class LoadMoreScrollListener(val fragment: DiscountFragment, layoutManager: RecyclerView.LayoutManager) :
    LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun fetchMoreData() {
        val offset = fragment.discountController.currentData?.size ?: 0
        setIsLoadMore(true)
        fragment.discountController.showLoadMore()
        fragment.viewModel.loadMore(offset)
    }
}
