package gesture

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration

/**
 * The reader's gesture state: ReaderView.onTouchEvent reads and writes these fields and reports
 * taps, scrolls and flings to [listener]. The handler's messages are those ReaderView posts: 1 the
 * press shown after the tap timeout, 2 the long press, 3 the double-tap window closing.
 */
class TouchGestureDetector(context: Context, val listener: GestureDetector.OnGestureListener?) {

    companion object {
        val TAP_TIMEOUT = ViewConfiguration.getTapTimeout()
        val LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout()
    }

    var velocityTracker: VelocityTracker? = null
    var currentDownEvent: MotionEvent? = null
    var previousUpEvent: MotionEvent? = null
    var inLongPress = false
    var alwaysInTapRegion = false
    var isDoubleTapping = false
    var isLongpressEnabled = true
    var lastFocusX = 0f
    var lastFocusY = 0f
    var downFocusX = 0f
    var downFocusY = 0f

    val touchSlopSquare: Int
    val maximumFlingVelocity: Int

    init {
        val configuration = ViewConfiguration.get(context)
        val touchSlop = configuration.scaledTouchSlop
        touchSlopSquare = touchSlop * touchSlop
        maximumFlingVelocity = configuration.scaledMaximumFlingVelocity
    }

    val handler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val down = currentDownEvent ?: return
            when (msg.what) {
                1 -> listener?.onShowPress(down)
                2 -> {
                    removeMessages(3)
                    // Taps and scrolls are ignored until the finger lifts.
                    inLongPress = true
                    listener?.onLongPress(down)
                }
            }
        }
    }
}
