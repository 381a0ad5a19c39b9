/*
 * Slides a given view horizontally in or out from either side while changing its alpha, and each
 * slide runs for 400 ms. Every slide method builds a new ObjectAnimator that animates translationX
 * and alpha together and stores it in that direction's field, replacing any earlier one. It then
 * attaches a SwipeRefreshAnimatorListener with a direction code from 0 to 3 and starts the
 * animator. All four slides share one travel distance, fixed at first use, and onDestroyView
 * cancels whichever stored animators are still running.
 */
package app.animation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.viewbinding.ViewBinding
import com.briveto.app.BaseFragment

abstract class AnimatedViewFragment<VB : ViewBinding> : BaseFragment<VB>() {

    /**
     * Computed once, at the first slide, as 90% of the screen width in pixels; for example, 1080
     * px gives 972.0. It needs an attached context at that moment and keeps its first value
     * afterwards.
     */
    val slideDistance: Float by lazy {
        val deviceWidth = requireContext().resources.displayMetrics.widthPixels
        val slideDistance = (deviceWidth * 0.9).toFloat()
        slideDistance
    }
    @JvmField var slideInLeftAnimator: ObjectAnimator? = null
    @JvmField var slideInRightAnimator: ObjectAnimator? = null
    @JvmField var slideOutLeftAnimator: ObjectAnimator? = null
    @JvmField var slideOutRightAnimator: ObjectAnimator? = null

    /**
     * The view starts one slide distance off to the left at half alpha and ends at its laid-out
     * position, fully opaque.
     */
    fun slideInFromLeft(target: View) {
        slideInLeftAnimator = ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -slideDistance, 0.0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0.5f, 1.0f)
        )
        val duration = 400L
        slideInLeftAnimator?.apply {
            setDuration(duration)
            addListener(SwipeRefreshAnimatorListener(this@AnimatedViewFragment, target, 0))
            start()
        }
    }

    /**
     * Unlike the left entry, alpha stays at 1.0, so the view slides in fully opaque.
     */
    fun slideInFromRight(target: View) {
        slideInRightAnimator = ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, slideDistance, 0.0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 1.0f)
        )
        val duration = 400L
        slideInRightAnimator?.apply {
            setDuration(duration)
            addListener(SwipeRefreshAnimatorListener(this@AnimatedViewFragment, target, 1))
            start()
        }
    }

    /**
     * The exit fades to 20% alpha here, while the right exit fades only to 40%; the listener codes
     * 2 and 3 are passed in a different argument order from the entry slides.
     */
    fun slideOutToLeft(target: View) {
        slideOutLeftAnimator = ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0.0f, -slideDistance),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.2f)
        )
        slideOutLeftAnimator?.apply {
            setDuration(400L)
            addListener(SwipeRefreshAnimatorListener(2, target, this@AnimatedViewFragment))
            start()
        }
    }

    fun slideOutToRight(target: View) {
        slideOutRightAnimator = ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0.0f, slideDistance),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.4f)
        )
        slideOutRightAnimator?.apply {
            setDuration(400L)
            addListener(SwipeRefreshAnimatorListener(3, target, this@AnimatedViewFragment))
            start()
        }
    }

    /**
     * Cancels only the animators still running, after the superclass has torn down the view;
     * finished animators stay referenced in their fields.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        slideInLeftAnimator?.let { if (it.isRunning) it.cancel() }
        slideInRightAnimator?.let { if (it.isRunning) it.cancel() }
        slideOutRightAnimator?.let { if (it.isRunning) it.cancel() }
        slideOutLeftAnimator?.let { if (it.isRunning) it.cancel() }
    }
}
