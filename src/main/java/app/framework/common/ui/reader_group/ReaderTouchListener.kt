/*
 * One touch listener serves several views, choosing its behaviour by the mode given at
 * construction and casting target to the type that mode needs. Mode 0 manages a fragment's idle
 * timeout. Mode 5 makes link spans in a TextView pressable and clickable. The remaining modes pass
 * the event to the target's own handler. Returning true consumes the touch, while false lets the
 * view keep handling it.
 */
package app.framework.common.ui.reader_group

import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.bytedance.sdk.openadsdk.common.tpx
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.vungle.ads.internal.r1_2
import span.ClickableLinkSpan
import span.LinkTouchHelper
import span.PressableLinkSpan

class ReaderTouchListener(
    val target: Any,
    val mode: Int
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (mode) {
            0 -> {
                val fragment = target as WelvaNoFragment
                val handler = fragment.mainHandler
                // Pause the idle timer while touching and restart it once the touch ends.
                when (event!!.action) {
                    // Passing null removes every pending callback and message on this handler, not
                    // only idleRunnable.
                    MotionEvent.ACTION_DOWN -> handler.removeCallbacksAndMessages(null)
                    // The idle runnable fires after 300000 ms, which is five minutes without a new
                    // touch.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handler.postDelayed(fragment.idleRunnable, 300000L)
                }
                // Returning false leaves the event to the view's normal handling.
                return false
            }
            1 -> return tpx.e(target as tpx, view, event)
            2 -> {
                val delegate = target as com.google.android.material.textfield.h_2
                // Action 1 is ACTION_UP. Other actions change nothing here.
                if (event!!.action == 1) {
                    val elapsed = System.currentTimeMillis() - delegate.o
                    // If more than 300 ms have passed since the last recorded release, or the gap
                    // is negative, m is cleared before t() runs. Afterwards m is set true and the
                    // release time is saved.
                    if (elapsed < 0L || elapsed > 300L) {
                        delegate.m = false
                    }
                    delegate.t()
                    delegate.m = true
                    delegate.o = System.currentTimeMillis()
                }
                return false
            }
            3 -> return AndroidWebViewContainer.a(target as AndroidWebViewContainer, view, event)
            4 -> return com.vungle.ads.internal.ui.view.k_2.a(target as com.vungle.ads.internal.ui.view.k_2, view, event)
            5 -> {
                val helper = target as LinkTouchHelper
                val hostView = helper.view
                val tv = view as TextView
                val layout = tv.layout
                if (layout != null) {
                    helper.layout = layout
                    // These offsets convert touch coordinates from view space to layout space.
                    // With scrollX 0, totalPaddingLeft 16 and a touch at x 40, the layout x is 24.
                    helper.offsetX = tv.scrollX + tv.totalPaddingLeft
                    helper.offsetY = tv.scrollY + tv.totalPaddingTop
                    event!!
                    val spannable = helper.layout!!.text as? Spanned
                    if (spannable != null) {
                        val action = event.action and MotionEvent.ACTION_MASK
                        val x = (event.x - helper.offsetX).toInt()
                        val y = (event.y - helper.offsetY).toInt()
                        // A touch outside the layout box, or past the left or right end of the
                        // touched line, clears any pressed span and returns false.
                        if (x >= 0 && x < helper.layout!!.width && y >= 0 && y < helper.layout!!.height) {
                            val line = helper.layout!!.getLineForVertical(y)
                            val fx = x.toFloat()
                            if (fx >= helper.layout!!.getLineLeft(line) && fx <= helper.layout!!.getLineRight(line)) {
                                // On ACTION_DOWN, the first ClickableLinkSpan at the touched
                                // character offset is marked pressed and remembered, and the view
                                // is redrawn. Returning true keeps the rest of the gesture coming
                                // to this listener.
                                if (action == 0) {
                                    val offset = helper.layout!!.getOffsetForHorizontal(line, fx)
                                    val spans = spannable.getSpans(offset, offset, ClickableLinkSpan::class.java)
                                    if (spans.isNotEmpty()) {
                                        val link = spans[0]
                                        (link as PressableLinkSpan).pressed = true
                                        helper.pressedSpan = link
                                        hostView.invalidate()
                                        return true
                                    }
                                    return false
                                }
                                // On ACTION_UP, the span pressed earlier is clicked even if the
                                // finger now rests on other text within the line. The pressed
                                // state is then cleared.
                                if (action == 1) {
                                    val pressed = helper.pressedSpan
                                    if (pressed != null) {
                                        pressed.onClick(hostView)
                                        helper.clearPressed()
                                        return true
                                    }
                                    return false
                                }
                                // ACTION_CANCEL only clears the press. Move events fall through to
                                // false without changing it.
                                if (action == MotionEvent.ACTION_CANCEL) {
                                    helper.clearPressed()
                                    return false
                                }
                                return false
                            }
                            helper.clearPressed()
                            return false
                        }
                        // Text that is not Spanned still clears any earlier press.
                        helper.clearPressed()
                    }
                }
                return false
            }
            else -> return r1_2.a(target as r1_2, view, event)
        }
    }
}
