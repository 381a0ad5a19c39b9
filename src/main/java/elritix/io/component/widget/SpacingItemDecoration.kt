package elritix.io.component.widget

import ae.DensityUtil
import ae.SpacingDimens
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Offsets are set for grid and linear layouts only. Other layout managers get no spacing.
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val manager = parent.layoutManager
        val adapter = parent.adapter
        val itemCount = adapter?.itemCount ?: 0
        if (manager is GridLayoutManager) {
            val orientation = manager.orientation
            val spanCount = manager.spanCount
            val position = parent.getChildAdapterPosition(view)
            // This is the item's index within its span. For example, position 7 with spanCount 3
            // gives 1.
            val indexInRow = position % spanCount
            if (orientation != OrientationHelper.VERTICAL) {
                // Distribute the edge and inter-item spacing evenly across the span
                val edgeSpacing = DensityUtil.toPx(0f) + DensityUtil.toPx(0f)
                val spacing = DensityUtil.toPx(0f)
                val columnSpacing = (spanCount - 1) * spacing + edgeSpacing
                outRect.top = ((spacing - columnSpacing / spanCount) * indexInRow + edgeSpacing).toInt()
                outRect.bottom = ((indexInRow + 1) * columnSpacing / spanCount - indexInRow * spacing - edgeSpacing).toInt()
                outRect.left = DensityUtil.toPx(0f).toInt()
                if (position >= (itemCount / spanCount - 1) * spanCount) {
                    outRect.right = DensityUtil.toPx(0f).toInt()
                }
            } else {
                // Distribute the edge and inter-item spacing evenly across the span
                val edgeSpacing = SpacingDimens.spacing().toFloat() + SpacingDimens.spacing()
                val spacing = DensityUtil.toPx(0f)
                val columnSpacing = (spanCount - 1) * spacing + 2 * edgeSpacing
                // Each cell gets the same left plus right total. For example, with spacing() 8 and
                // spanCount 2, edgeSpacing is 16 and columnSpacing is 32. Index 0 gets left 16 and
                // right 0; index 1 gets left 0 and right 16.
                outRect.left = ((spacing - columnSpacing / spanCount) * indexInRow + edgeSpacing).toInt()
                outRect.right = ((indexInRow + 1) * columnSpacing / spanCount - indexInRow * spacing - edgeSpacing).toInt()
                outRect.top = DensityUtil.toPx(0f).toInt()
                // For example, with 9 items and spanCount 3, positions 6 and up get this bottom
                // offset.
                if (position >= (itemCount / spanCount - 1) * spanCount) {
                    outRect.bottom = DensityUtil.toPx(0f).toInt()
                }
            }
        } else if (manager is LinearLayoutManager) {
            val position = parent.getChildAdapterPosition(view)
            val orientation = manager.orientation
            when (orientation) {
                OrientationHelper.VERTICAL -> {
                    outRect.left = SpacingDimens.spacing()
                    outRect.right = SpacingDimens.spacing()
                    // The first item gets full spacing on top and the others get half, so two
                    // adjacent halves add up to one full gap.
                    outRect.top = if (position == 0) SpacingDimens.spacing() else SpacingDimens.spacing() / 2
                    outRect.bottom = if (position == itemCount - 1) SpacingDimens.spacing() else SpacingDimens.spacing() / 2
                }
                OrientationHelper.HORIZONTAL -> {
                    outRect.left = if (position == 0) SpacingDimens.spacing() else SpacingDimens.spacing() / 2
                    outRect.right = if (position == itemCount - 1) SpacingDimens.spacing() else SpacingDimens.spacing() / 2
                    outRect.top = SpacingDimens.spacing()
                    outRect.bottom = SpacingDimens.spacing()
                }
            }
        }
    }
}
