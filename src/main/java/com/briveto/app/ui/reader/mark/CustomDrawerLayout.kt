package com.briveto.app.ui.reader.mark

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.drawerlayout.widget.DrawerLayout

class CustomDrawerLayout(context: Context, attrs: AttributeSet?) : DrawerLayout(context, attrs) {
    var intercept = true
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // This assumes the drawer is the second child, so the layout needs at least two children.
        val right = getChildAt(1)
        val config = ViewConfiguration.get(context)
        val scrollSlop = config.scaledTouchSlop * 2
        // With a slop of 8px, width 1080 gives a limit of 1064, a 16px strip at the right edge.
        val limit = width - scrollSlop
        // When enabled, only intercept touches right of the drawer or close to the right screen edge
        return if (intercept) super.onInterceptTouchEvent(ev) && (right.right <= ev.x || limit <= ev.x) else super.onInterceptTouchEvent(ev)
    }
}
