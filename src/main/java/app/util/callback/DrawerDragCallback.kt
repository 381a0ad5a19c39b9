/*
 * Handles dragging of one drawer in drawerLayout by overriding callbacks of r_2 and passing
 * results to drawerLayout and dragHelper. T and U turn a drag offset into an on-screen fraction
 * and a settle target. t and u clamp movement. S folds the dragState values of drawerLayout.g and
 * drawerLayout.h into one state and, at idle, updates the captured drawer's openState. dragHelper
 * must be assigned before S, U or P run.
 */
package app.util.callback

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.drawerlayout.widget.DrawerLayout
import app.framework.common.ui.reader_group.ReaderFragmentCallback
import app.binding.ReaderLayoutBinding
import com.moloco.sdk.internal.publisher.r_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dragging.DragHelper
import group.deny.platform_google.payment.ActionRunnable
import kotlin.math.max
import kotlin.math.min

class DrawerDragCallback(
    private val drawerLayout: DrawerLayout,
    private val gravity: Int
): r_2() {
    lateinit var dragHelper: DragHelper
    private val peekRunnable = ActionRunnable(this, 3)

    override fun Q() {
        // Posts the same peekRunnable instance every time, delayed by 160 ms.
        drawerLayout.postDelayed(peekRunnable, 160)
    }

    override fun R(i: Int, v: View) {
        // Picks the other of the two values 3 and 5: gravity 3 gives 5, and anything else gives 3.
        val childDrawer = when (gravity) {
            3 -> 5
            else -> 3
        }
        (v.layoutParams as DrawerLayoutParams).isPeeking = false
        drawerLayout.e(childDrawer)?.apply {
            drawerLayout.b(this)
        }
    }

    override fun S(i: Int) {
        val h = dragHelper
        val leftState = drawerLayout.g.dragState
        val rightState = drawerLayout.h.dragState
        // A 1 from either state wins over a 2, and a 2 wins over idle; for example, states 2 and 1
        // give STATE_DRAGGING.
        val state = if (leftState == 1 || rightState == 1) {
            DrawerLayout.STATE_DRAGGING
        } else if (leftState == 2 || rightState == 2) {
            DrawerLayout.STATE_SETTLING
        } else {
            DrawerLayout.STATE_IDLE
        }

        h.capturedView?.let { drawer ->
            if (i == DrawerLayout.STATE_IDLE) {
                val lp = drawer.layoutParams as DrawerLayoutParams
                if (lp.onScreen == 0f) { // drawer is close
                    // Bit 1 of openState is checked so that this branch runs once and clears the
                    // bit. An onScreen strictly between 0 and 1 matches neither branch.
                    if ((lp.openState and 1) == 1) {
                        lp.openState = 0
                        drawerLayout.v?.let { listeners ->
                            var i2 = listeners.size - 1
                            // Listeners are walked from last to first. Each one sets lock mode 1
                            // on its host binding's drawerLayout and tracks a close event.
                            while (i2 >= 0) {
                                val listener = listeners[i2] as ReaderFragmentCallback
                                (listener.host.binding!! as ReaderLayoutBinding).drawerLayout.setDrawerLockMode(1)
                                SensorsDataAutoTrackHelper.trackDrawerClosed(drawer)
                                --i2;
                            }
                        }

                        drawerLayout.s(drawer, false)
                        drawerLayout.r(drawer)
                        drawerLayout.q()
                        if (drawerLayout.hasWindowFocus()) {
                            val rootView = drawerLayout.rootView
                            // This branch sends the event from the root view, while the open
                            // branch sends it from drawerLayout itself; both send it only while
                            // the window has focus.
                            rootView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                        }
                    }
                } else if (lp.onScreen == 1f) { //drawer is expend
                    // Mirrors the close branch: it sets the bit, applies lock mode 0 and passes
                    // true to s.
                    if ((lp.openState and 1) == 0) {
                        lp.openState = 1
                        drawerLayout.v?.let { listeners ->

                            var i2 = listeners.size - 1
                            while (i2 >= 0) {
                                val listener = listeners[i2] as ReaderFragmentCallback
                                (listener.host.binding!! as ReaderLayoutBinding).drawerLayout.setDrawerLockMode(0)
                                SensorsDataAutoTrackHelper.trackDrawerOpened(drawer)
                                --i2;
                            }
                        }

                        drawerLayout.s(drawer, true)
                        drawerLayout.r(drawer)
                        drawerLayout.q()
                        if (drawerLayout.hasWindowFocus()) {
                            drawerLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                        }
                    }
                }
            }

        }
        // k holds the last combined state and is rewritten only when that state changes.
        if (state != drawerLayout.k) {
            drawerLayout.k = state
            drawerLayout.v?.let { listeners ->
                var i = listeners.size - 1
                while (i >= 0) {
                    listeners[i] as DrawerListener
                    --i;
                }
            }
        }
    }

    override fun T(l: Int, t: Int, v: View) {
        val childWidth = v.width
        val offset: Float = if (drawerLayout.a(3, v)) {
            (childWidth + l).toFloat()
        } else {
            (drawerLayout.width - l).toFloat()
        }
        // With a drawer 300 wide and l = -100 in the a(3, v) case, the offset is 200, giving
        // 0.667. With a layout 1080 wide and l = 880 in the other case, the result is also
        // 200/300.
        val offsetTarget = offset / childWidth
        drawerLayout.p(v, offsetTarget)
        val visibility = if (offsetTarget == 0f) View.INVISIBLE else View.VISIBLE
        v.visibility = visibility
        drawerLayout.invalidate()
    }

    override fun U(v: View, xvel: Float, yvel: Float) {
        val childWidth = v.width

        val xTarget = if (drawerLayout.a(3, v)) {
            // The drawer settles at 0 on a positive velocity, or at zero velocity when more than
            // half of it shows; otherwise it settles at -childWidth. Exactly 0.5 settles hidden.
            if (xvel > 0 || (xvel == 0f && (v.layoutParams as DrawerLayoutParams).onScreen > 0.5f)) 0 else -childWidth
        } else {
            val width = drawerLayout.width
            // With a layout 1080 wide and a child 300 wide, the drawer settles at 780 or 1080 by
            // the mirrored rule.
            if (xvel < 0 || (xvel == 0f && (v.layoutParams as DrawerLayoutParams).onScreen > 0.5f)) width - childWidth else width
        }
        dragHelper.settleCapturedViewAt(xTarget, v.top)
        drawerLayout.invalidate()
    }

    override fun G(drawer: View): Int {
        return if (DrawerLayout.m(drawer)) drawer.width else 0
    }

    override fun a0(i: Int, drawer: View): Boolean {
        return DrawerLayout.m(drawer) && drawerLayout.a(gravity, drawer) && drawerLayout.g(drawer) == 0
    }

    override fun t(l: Int, drawer: View): Int {
        return if (drawerLayout.a(3, drawer)) {
            // Clamps l to the range from -width to 0; with width 300, l = 50 gives 0 and l = -400
            // gives -300.
            max(-drawer.width, min(l, 0))
        } else {
            val width = drawerLayout.width
            max(width - drawer.width, min(l, width))
        }
    }

    override fun u(t: Int, drawer: View): Int {
        // Ignores t, so the drawer stays at its current top.
        return drawer.top
    }

    override fun P(gravity: Int, pointerId: Int) {
        // Bit 1 of gravity chooses between e(3) and e(5). The view is captured only when it is
        // non-null and g returns 0 for it.
        val toCapture = if ((gravity and 1) == 1) drawerLayout.e(3) else drawerLayout.e(5)

        if (toCapture != null && drawerLayout.g(toCapture) == 0) {
            dragHelper.captureChildView(pointerId, toCapture)
        }
    }
}
