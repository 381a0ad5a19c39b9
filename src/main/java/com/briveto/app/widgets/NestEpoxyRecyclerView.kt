/*
 * Recycler view that decides, on each move, whether its parent may intercept touches. A mostly
 * horizontal move lets the parent intercept, unless a child has asked to block interception. Any
 * other move blocks the parent. The child's request is remembered by overriding
 * requestDisallowInterceptTouchEvent and is cleared on each press.
 */
package com.briveto.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.airbnb.epoxy.EpoxyRecyclerView

class NestEpoxyRecyclerView(context: Context, attrs: AttributeSet?) :
    EpoxyRecyclerView(context, attrs) {

    private var downX: Int = 0
    private var downY: Int = 0
    private var disallowIntercept = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = it.x.toInt()
                    downY = it.y.toInt()
                    // A new gesture clears any block requested during the last one.
                    disallowIntercept = false
                }

                MotionEvent.ACTION_MOVE -> {
                    val moveX = it.x.toInt()
                    val moveY = it.y.toInt()
                    // Horizontal travel must be more than twice the vertical travel. For example,
                    // dx 50 and dy 20 count as horizontal because 50 > 40, while dy 30 would block
                    // the parent.
                    if (Math.abs(moveX - downX) > Math.abs(moveY - downY) * 2) {
                        if (!disallowIntercept) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
        // Children's requests are first passed up the tree and then recorded, so a horizontal move
        // keeps the parent blocked while a child holds the gesture.
        this.disallowIntercept = disallowIntercept
    }


}
