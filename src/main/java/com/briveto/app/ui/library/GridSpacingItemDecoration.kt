/*
 * Sets per-item offsets so the columns of a GridLayoutManager get equal width, 19dp outer margins
 * and 19dp gaps, with 12dp below each item. Other layout managers get no offsets.
 */
package com.briveto.app.ui.library

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util6.CommonUtils

class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val lm = parent.layoutManager
        if (lm is GridLayoutManager) {
            val spanCount = lm.spanCount
            // Taking the position modulo the span count assumes that every item occupies exactly
            // one span.
            val column = parent.getChildAdapterPosition(view) % spanCount

            val spacing = CommonUtils.dpToPixelsFloat(19f)
            val margin = CommonUtils.dpToPixelsFloat(19f)
            val spanCountF = spanCount.toFloat()
            val tw = 2f * margin + spacing * (spanCount - 1)

            // With 3 columns and s = 19dp, tw = 4s, and each column gives up 4s/3 in total. Column
            // 0 gets left s and right s/3, column 1 gets 2s/3 on each side, and column 2 gets left
            // s/3 and right s. Each inner gap adds up to s.
            outRect.left = (column * (spacing - tw / spanCountF) + margin).toInt()
            outRect.right = ((column + 1) * tw / spanCountF - column * spacing - margin).toInt()

            outRect.bottom = CommonUtils.dpToPixelsFloat(12f).toInt()
        }
    }

}
