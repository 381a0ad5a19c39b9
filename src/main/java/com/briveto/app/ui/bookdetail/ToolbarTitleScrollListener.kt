package com.briveto.app.ui.bookdetail

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BookDetailPage

class ToolbarTitleScrollListener(
    val fragment: BookDetailFragment,
    val layoutManager: GridLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        super.onScrolled(recyclerView, dx, dy)
        // The book name is shown in the toolbar once the header has scrolled away
        (fragment.binding!! as BookDetailPage).toolbar.title = if (layoutManager.findFirstVisibleItemPosition() != 0) {
            fragment.book?.name ?: ""
        } else {
            ""
        }
    }
}
