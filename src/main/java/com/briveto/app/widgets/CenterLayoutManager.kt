package com.briveto.app.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.b0

class CenterLayoutManager(context: Context) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView, state: RecyclerView.State,
        position: Int
    ) {
        // A new scroller is built on every call. Only its target position is set here before it
        // starts.
        val smoothScroller: RecyclerView.SmoothScroller =
            b0(recyclerView.getContext(), 1)
        smoothScroller.setTargetPosition(position)
        startSmoothScroll(smoothScroller)
    }
}
