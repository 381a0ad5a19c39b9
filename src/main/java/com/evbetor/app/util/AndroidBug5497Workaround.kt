/*
 * Keeps an activity's content sized to the visible window area, so when the visible frame shrinks,
 * for example under the soft keyboard, the content shrinks with it. Construction takes the first
 * child of the window content and registers a global layout listener on it. Each layout pass
 * compares the visible frame's bottom with the last one seen and resizes and lays out the child
 * only when it changed.
 */
package com.evbetor.app.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout

/**
 * Android 5497 Workaround.
 *
 */
class AndroidBug5497Workaround(activity: Activity) {

    private var contentView: ViewGroup?
    private var contentChild: View?

    private var treeObserver: ViewTreeObserver? = null

    /**
     * Starts at 0, so the first layout pass always resizes.
     */
    private var previousVisibleBottom = 0

    private val childLayoutParams: FrameLayout.LayoutParams

    private val visibleFrame = Rect()

    init {
        val content = activity.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup

        contentView = content

        val child = content.getChildAt(0)
        contentChild = child

        // Throws ClassCastException unless the child's layout params are FrameLayout params.
        childLayoutParams = child.layoutParams as FrameLayout.LayoutParams
    }

    /**
     * Initializers run in declaration order; placed after the init block, contentChild is already
     * set here, otherwise no listener would be registered.
     */
    private val layoutListener = ContentLayoutListener().also { listener ->
        treeObserver = contentChild?.viewTreeObserver
        treeObserver?.addOnGlobalLayoutListener(listener)
    }

    /**
     * Fits the content child to the bottom of the visible window frame.
     */
    private inner class ContentLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            contentView?.getWindowVisibleDisplayFrame(visibleFrame)

            val visibleBottom = visibleFrame.bottom

            if (visibleBottom != previousVisibleBottom) {

                // Height takes the frame's bottom coordinate, not bottom minus top: a bottom of
                // 1100 gives a 1100 px child.
                childLayoutParams.height = visibleBottom
                contentChild?.layout(visibleFrame.left, visibleFrame.top, visibleFrame.right, visibleBottom)
                contentChild?.requestLayout()

                previousVisibleBottom = visibleBottom
            }
        }
    }
}
