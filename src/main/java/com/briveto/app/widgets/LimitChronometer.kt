/*
 * Text view that counts down to an end time held in seconds of the elapsed-realtime clock. A
 * setter fixes the end. start or attaching to a window posts a tick that redraws the remaining
 * time each second, and detaching cancels it. The ticking flag stops start and attach from posting
 * a second chain while one is pending. The chain ends by calling the finish listener once no time
 * is left.
 */
package com.briveto.app.widgets

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.core2.AppGlobals

class LimitChronometer(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    /**
     * The value is in elapsed-realtime seconds. 0 means unset, and then neither start nor attach
     * begins ticking.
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
    private val ticker = Runnable { tick() }

    @Synchronized
    fun start() {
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
        ticking = false
        removeCallbacks(ticker)
    }

    /**
     * Shows the time left in [timePattern] (days, hours, minutes, seconds, or only minutes and
     * seconds), once a second until the end, then tells [onTimerFinishListener].
     */
    private fun tick() {
        // For example, an end of 5000 with now at 4990 s gives 10. A negative result is shown as
        // zero.
        val left = limitEndTime - SystemClock.elapsedRealtime() / 1000
        text = format(maxOf(left, 0L))
        if (left <= 0L) {
            ticking = false
            onTimerFinishListener?.invoke()
            return
        }
        // The next tick is posted only while time remains, so finishing ends the chain until start
        // or attach posts it again.
        postDelayed(ticker, 1000L)
    }

    private fun format(seconds: Long): String {
        // With no pattern the text is blank, but ticking and finishing still happen.
        val pattern = timePattern ?: return ""
        return if (timePatterIsMinAndSecond) {
            String.format(pattern, seconds / 60, seconds % 60)
        } else {
            // The pattern takes days, hours of the day, minutes and seconds in that order. For
            // example, 90061 s gives 1, 1, 1, 1.
            String.format(pattern, seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60)
        }
    }

    fun setElapseTime(elapseTime: Long) {
        val currentRealTime = (SystemClock.elapsedRealtime() / 1000)
        // elapseTime is read as wall-clock seconds. Subtracting wall-clock now and adding realtime
        // now moves it onto the elapsed-realtime scale, so later wall-clock changes do not shift
        // the end.
        val base = elapseTime - System.currentTimeMillis() / 1000 + currentRealTime
        limitEndTime = base + AppGlobals.getLastSyncTime()
    }

    fun setLimitDuring(limitTime: Long) {
        // The end is limitTime seconds after now.
        limitEndTime = (SystemClock.elapsedRealtime() / 1000) + limitTime
    }
}
