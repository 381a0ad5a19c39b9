package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util6.CommonUtils
import spacing.DecorationBuilder

/**
 * Applies a DecorationBuilder's spacing to a list: the first item gets the start padding, the last
 * the end padding, every other item the gap before it.
 */
class ItemDecoration(private val config: DecorationBuilder) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = position == (parent.adapter?.itemCount ?: 0) - 1
        val before = CommonUtils.dpToPixels(if (position == 0) config.startPadding else config.itemSpacing) + if (position == 0) config.firstItemLeftPx else config.leftPx
        val after = (if (last) CommonUtils.dpToPixels(config.endPadding) else 0) + if (last) config.lastItemRightPx else config.rightPx
        val top = CommonUtils.dpToPixels(config.topPadding)
        val bottom = CommonUtils.dpToPixels(config.bottomPadding)
        if (config.orientation == 0) outRect.set(before, top, after, bottom) else outRect.set(top, before, bottom, after)
    }
}
