/*
 * Moves a reader line down its parent by animating a fraction from 0 to 1 over a time derived from
 * speed. state tracks start, pause, resume and stop. The update and listener routers read
 * translationRange, cancelled and callback from this object.
 */
package app.reader

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import app.framework.common.ui.reader_group.ReaderEventListener
import com.briveto.app.ui.reader.AutoReadingLineView
import java.lang.ref.WeakReference

class AutoScrollController(val scrollLine: AutoReadingLineView) {
    var animator: ValueAnimator? = null
    var cancelled = false
    var callback: ReaderEventListener? = null
    var durationMillis: Long = 40000L
    var progress = 0.0f
    val scrollLineRef = WeakReference(scrollLine)
    var started = false
    /**
     * -1 before any start, 1 running (set in createAnimator), 2 paused, 0 stopped.
     */
    var state = -1
    var translationRange = 0.0f

    fun createAnimator(duration: Long, startValue: Float): ValueAnimator {
        state = 1
        return ValueAnimator.ofFloat(startValue, 1.0f).apply {
            setDuration(duration)
            interpolator = LinearInterpolator()
            addUpdateListener(AnimatorUpdateRouter(this@AutoScrollController, 0))
            addListener(AnimatorListenerRouter(this@AutoScrollController, 0))
        }
    }

    val isRunning: Boolean get() = state == 1

    /**
     * Starts a pass at a speed of the settings (0 to 17, 14 at first): 18 - speed tens of seconds a pass, as the
     * settings panel's speed bar sets it (ReaderSeekBarListener). The line runs down the page it lies over.
     */
    fun start(speed: Int) {
        // Speed 14 gives (18 - 14) * 10000 = 40000 ms, and speed 17 gives 10000 ms.
        durationMillis = (18 - speed) * 10000L
        // Measured at start, so both views must already be laid out, and the parent must be a
        // View.
        translationRange = ((scrollLine.parent as View).height - scrollLine.height).toFloat()
        animator = createAnimator(durationMillis, 0.0f).also { it.start() }
    }

    fun pause() {
        if (isRunning) {
            state = 2
            animator?.pause()
        }
    }

    fun resume() {
        if (state == 2) {
            state = 1
            animator?.resume()
        }
    }

    fun stop() {
        state = 0
        scrollLineRef.get()?.setVisibility(View.GONE)
        // Cancelling a running animator sets cancelled before its end callback, so stop never
        // reports an auto-reading end.
        animator?.cancel()
        animator?.removeAllListeners()
        animator = null
    }
}
