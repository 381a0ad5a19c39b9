package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util6.CommonUtils

/**
 * Even spacing for a grid, in dp: the same gap between the columns, at both edges and below each row, so every
 * column keeps the same width.
 */
class SpacingItemDecoration(private val spacingDp: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        val spacing = CommonUtils.dpToPixels(spacingDp)
        // With 3 columns the left insets are s, 2s/3, s/3 and the right ones s/3, 2s/3, s: each gap adds up to s.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        outRect.bottom = spacing
    }
}
