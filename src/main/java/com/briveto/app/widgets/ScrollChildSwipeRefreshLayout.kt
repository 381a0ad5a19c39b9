package com.briveto.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A SwipeRefreshLayout whose scrolling list may sit deeper than its direct child (inside a
 * StatusLayout or a frame). The pull to refresh starts only when no shown descendant can still
 * scroll up.
 */
class ScrollChildSwipeRefreshLayout(
    context: Context,
    attrs: AttributeSet?
) : SwipeRefreshLayout(context, attrs) {

    /** The list the screen names as the one that scrolls; without one, every shown descendant is looked at. */
    private var scrollUpChild: View? = null

    fun setScollUpChild(child: View) {
        scrollUpChild = child
    }

    override fun canChildScrollUp(): Boolean = scrollUpChild?.canScrollVertically(-1) ?: canScrollUp(this)

    private fun canScrollUp(view: View): Boolean {
        if (view !== this && view.canScrollVertically(-1)) return true
        if (view !is ViewGroup) return false
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            if (child.visibility == View.VISIBLE && canScrollUp(child)) return true
        }
        return false
    }
}
