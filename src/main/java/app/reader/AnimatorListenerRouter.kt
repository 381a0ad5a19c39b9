package app.reader

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.binding.ReaderLayoutBinding

/**
 * The auto-scroll line's animation (type 0): the line shows when it starts, and its end is reported unless it was
 * cancelled. (The other types of the shrunk build were library internals no caller reaches.)
 */
class AnimatorListenerRouter(val target: Any, val type: Int) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        when (type) {
            0 -> {
                super.onAnimationStart(animation)
                (target as AutoScrollController).scrollLineRef.get()?.setVisibility(View.VISIBLE)
            }

            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            // Animator calls onAnimationEnd after a cancel. This flag makes the end branch skip
            // the auto-reading end callback.
            0 -> (target as AutoScrollController).cancelled = true
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                val controller = target as AutoScrollController
                if (!controller.cancelled) {
                    controller.callback?.let {
                        (it.fragment.binding!! as ReaderLayoutBinding).readerPageView.onAutoReadingEnd()
                    }
                }
                // The flag is reset here so the next run reports its end normally.
                controller.cancelled = false
            }
        }
    }
}
