/*
 * Shares the horizontal spacing among a row's columns, so every cell gives up the same width, and
 * puts the vertical spacing below each cell. With edges, the outer sides get spacing too. So does
 * the top of a row that starts the list or follows a full-width item; full-width items themselves
 * get no offsets.
 */
package com.evbetor.app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between a grid's cells: horizontal and vertical spacing in pixels, with the outer edges too when includeEdge.
 * Full-width rows (a header, a footer, the empty view) get none.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val horizontal: Int,
    private val vertical: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: spanCount
        if (params.spanSize >= spans) return
        val column = params.spanIndex
        if (includeEdge) {
            // With 3 spans and 30px, column 0 gets left 30 and right 10, column 1 gets 20 and 20,
            // and column 2 gets 10 and 30.
            outRect.left = horizontal - column * horizontal / spans
            outRect.right = (column + 1) * horizontal / spans
            val lookup = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup
            val position = parent.getChildAdapterPosition(view)
            if (lookup != null && position != RecyclerView.NO_POSITION) {
                val row = lookup.getSpanGroupIndex(position, spans)
                var above = position - 1
                // Walks back past the cells of the same row to reach the item just before this
                // row.
                while (above >= 0 && lookup.getSpanGroupIndex(above, spans) == row) above--
                if (above < 0 || lookup.getSpanSize(above) >= spans) outRect.top = vertical
            }
        } else {
            outRect.left = column * horizontal / spans
            outRect.right = horizontal - (column + 1) * horizontal / spans
        }
        outRect.bottom = vertical
    }
}
