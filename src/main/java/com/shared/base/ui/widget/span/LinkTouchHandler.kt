/*
 * Routes a TextView's touches to its TouchableSpans: a press finds the span under the finger and
 * marks it pressed, a release clicks it only if the finger is still on that span, and a cancel
 * unmarks it. pressedSpan carries the span from one event to the next.
 */
package com.shared.base.ui.widget.span

import android.text.Spannable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Touches on a text's TouchableSpans: a press marks the span pressed, a release on it clicks it. Touches elsewhere are
 * left to the view.
 */
class LinkTouchHandler(private val textView: TextView, private val onOutside: View.OnClickListener?) {
    private var pressedSpan: TouchableSpan? = null

    private fun spanAt(event: MotionEvent): TouchableSpan? {
        val text = textView.text as? Spannable ?: return null
        val layout = textView.layout ?: return null
        // Turns the touch point into layout coordinates by removing the padding and adding back
        // the scroll.
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        return text.getSpans(offset, offset, TouchableSpan::class.java).firstOrNull()
    }

    fun onTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> pressedSpan = spanAt(event)?.also { it.pressed = true }
            MotionEvent.ACTION_UP -> {
                val span = pressedSpan
                pressedSpan = null
                span?.pressed = false
                // A release after a press that found no span goes to onOutside. A pressed span
                // released elsewhere gets neither call.
                if (span != null && spanAt(event) == span) span.onClick(textView) else if (span == null) onOutside?.onClick(textView)
            }
            MotionEvent.ACTION_CANCEL -> pressedSpan = pressedSpan?.let { it.pressed = false; null }
        }
        textView.invalidate()
        // Every ACTION_UP is reported as consumed, even one handed to onOutside.
        return pressedSpan != null || event.action == MotionEvent.ACTION_UP
    }

    companion object {
        @JvmStatic
        fun handleTouch(handler: LinkTouchHandler, v: View, event: MotionEvent): Boolean = handler.onTouch(event)
    }
}
