/*
 * Lays out a horizontal, non-reversed list whose smooth scrolls end with the target item centred.
 * Each scroll request is handed to a private scroller that measures the distance from centre to
 * centre.
 */
package com.briveto.app.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(context: Context) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView, state: RecyclerView.State,
        position: Int
    ) {
        // A new scroller is built on every call, and startSmoothScroll stops any other smooth
        // scroll that is still running before this one begins.
        val smoothScroller: RecyclerView.SmoothScroller =
            CenterSmoothScroller(recyclerView.getContext())
        smoothScroller.setTargetPosition(position)
        startSmoothScroll(smoothScroller)
    }

    /** Scrolls until the target item's centre meets the list's centre. */
    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * snapPreference is ignored, so items always centre. For example, box 0..1000 and view
         * 100..300 give 500 - 200 = 300, which moves the view 300 pixels toward the end.
         */
        override fun calculateDtToFit(
            viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int
        ): Int = (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
    }
}
