/*
 * Adds an 8dp gap above the first row and below the last row of the list, and no extra gap for
 * rows in between.
 */
package com.obvevel.app.ui.readedlog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.util.view.dimen.CommonUtils

class BookHistoryDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val offset = CommonUtils.dpToPx(8.0f)
        val holder = parent.getChildViewHolder(view)
        // The when stops at its first match, so a list with a single item gets only the top gap,
        // because position 0 is also the last.
        when {
            holder.adapterPosition == 0 -> outRect.top = offset.toInt()
            holder.adapterPosition == state.itemCount - 1 -> outRect.bottom = offset.toInt()
        }
    }
}
