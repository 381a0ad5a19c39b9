/*
 * Adds spacing around RecyclerView items from a DecorationBuilder's dp values, converted to
 * pixels. In grids, the outer-edge and gap spacing is split across the span so every cell gets the
 * same total inset, and the last row or column also gets the far edge. In linear lists, the edge
 * values go on the first and last item and half gaps go between the rest.
 */
package elritix.io.component.widget

import app.util6.CommonUtils
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import spacing.DecorationBuilder

class SpacingItemDecoration(private val config: DecorationBuilder) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call zeroes outRect, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state)
        val manager = parent.layoutManager
        val adapter = parent.adapter
        val itemCount = adapter?.itemCount ?: 0
        // This is checked before LinearLayoutManager because GridLayoutManager is a subclass of
        // it.
        if (manager is GridLayoutManager) {
            val orientation = manager.orientation
            val spanCount = manager.spanCount
            val position = parent.getChildAdapterPosition(view)
            // This is the item's place within its span group: for spanCount 3, position 7 gets
            // index 1.
            val indexInRow = position % spanCount
            if (orientation != OrientationHelper.VERTICAL) {
                // Distribute the edge and inter-item spacing evenly across the span
                val edgeSpacing = CommonUtils.dpToPixelsFloat(config.top)
                val spacing = CommonUtils.dpToPixelsFloat(config.startSpacing)
                val columnSpacing = (spanCount - 1) * spacing + edgeSpacing + CommonUtils.dpToPixelsFloat(config.bottom)
                outRect.top = ((spacing - columnSpacing / spanCount) * indexInRow + edgeSpacing).toInt()
                // For top 8, bottom 8, startSpacing 4 and spanCount 2 (in pixels), columnSpacing
                // is 20. Index 0 gets top 8 and bottom 2, and index 1 gets top 2 and bottom 8, so
                // each cell's total is 10.
                outRect.bottom = ((indexInRow + 1) * columnSpacing / spanCount - indexInRow * spacing - edgeSpacing).toInt()
                outRect.left = CommonUtils.dpToPixels(config.left)
                // This is true only for the final group. With itemCount 7 and spanCount 3 the
                // threshold is 6, so only position 6 gets the right edge; with itemCount 6 it is
                // 3, covering positions 3 to 5.
                if (position >= ((itemCount - 1) / spanCount) * spanCount) {
                    outRect.right = CommonUtils.dpToPixels(config.right)
                }
            } else {
                // Distribute the edge and inter-item spacing evenly across the span
                val edgeSpacing = CommonUtils.dpToPixelsFloat(config.left)
                val spacing = CommonUtils.dpToPixelsFloat(config.startSpacing)
                // Both outer edges use config.left here.
                val columnSpacing = (spanCount - 1) * spacing + 2 * edgeSpacing
                // Each cell gets the same left plus right total. For example, with left 16, startSpacing 0 and
                // spanCount 2, edgeSpacing is 16 and columnSpacing is 32. Index 0 gets left 16 and
                // right 0; index 1 gets left 0 and right 16.
                outRect.left = ((spacing - columnSpacing / spanCount) * indexInRow + edgeSpacing).toInt()
                outRect.right = ((indexInRow + 1) * columnSpacing / spanCount - indexInRow * spacing - edgeSpacing).toInt()
                outRect.top = CommonUtils.dpToPixels(config.top)
                if (position >= ((itemCount - 1) / spanCount) * spanCount) {
                    outRect.bottom = CommonUtils.dpToPixels(config.bottom)
                }
            }
        } else if (manager is LinearLayoutManager) {
            val position = parent.getChildAdapterPosition(view)
            val orientation = manager.orientation
            when (orientation) {
                OrientationHelper.VERTICAL -> {
                    outRect.left = CommonUtils.dpToPixels(config.left)
                    outRect.right = CommonUtils.dpToPixels(config.right)
                    // Adjacent items meet with startSpacing/2 above and endSpacing/2 below. Each
                    // half is an Int and truncates, so 5 px gives 2.
                    outRect.top = if (position == 0) CommonUtils.dpToPixels(config.top) else CommonUtils.dpToPixels(config.startSpacing) / 2
                    outRect.bottom = if (position == itemCount - 1) CommonUtils.dpToPixels(config.bottom) else CommonUtils.dpToPixels(config.endSpacing) / 2
                }
                OrientationHelper.HORIZONTAL -> {
                    // The same scheme runs across: the first item takes config.left, the last
                    // takes config.right, and the others get half gaps.
                    outRect.left = if (position == 0) CommonUtils.dpToPixels(config.left) else CommonUtils.dpToPixels(config.startSpacing) / 2
                    outRect.right = if (position == itemCount - 1) CommonUtils.dpToPixels(config.right) else CommonUtils.dpToPixels(config.endSpacing) / 2
                    outRect.top = CommonUtils.dpToPixels(config.top)
                    outRect.bottom = CommonUtils.dpToPixels(config.bottom)
                }
            }
        }
    }
}
