package app.reader

import android.animation.ValueAnimator

/**
 * The auto-scroll line follows its animation (type 0). (The other types of the shrunk build were library internals
 * no caller reaches.)
 */
class AnimatorUpdateRouter(val target: Any, val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val controller = target as AutoScrollController
                val value = animation.animatedValue as Float
                // The value runs from the start value to 1, so with a range of 800 and a value of
                // 0.25 the line moves 200 px.
                controller.scrollLine.setTranslationY(controller.translationRange * value)
            }
        }
    }
}
