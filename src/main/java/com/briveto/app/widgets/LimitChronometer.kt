package com.briveto.app.widgets

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.core2.AppGlobals
import app.tasks.PostRunnable

class LimitChronometer(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    /**
     * Seconds on the elapsedRealtime scale; 0 means no end time is set.
     */
    private var limitEndTime: Long = 0
    var onTimerFinishListener: (() -> Unit)? = null
    var timePattern: String? = null
    var styled: Boolean = false
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }
    var timePatterIsMinAndSecond = false

    private var ticking = false
    private val ticker = PostRunnable(this, 2)

    @Synchronized
    fun startTicking() {
        // The ticking flag keeps the ticker posted at most once, whether it is started here or on
        // attach.
        if (limitEndTime != 0L && !ticking) {
            ticking = true
            post(ticker)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (limitEndTime != 0L && !ticking) {
            ticking = true
            post(ticker)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleared so that reattaching posts the ticker again.
        ticking = false
        removeCallbacks(ticker)
    }

    fun setElapseTime(elapseTime: Long) {
        val currentRealTime = (SystemClock.elapsedRealtime() / 1000)
        // Moves a wall-clock second value onto the elapsedRealtime scale, e.g. 1000 - 900 + 50 =
        // 150, so later device clock changes don't shift it.
        val base = elapseTime - System.currentTimeMillis() / 1000 + currentRealTime
        limitEndTime = base + AppGlobals.getLastSyncTime()
    }

    fun setLimitDuring(limitTime: Long) {
        limitEndTime = (SystemClock.elapsedRealtime() / 1000) + limitTime
    }
}
