package app.reader

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import app.behavior.SlideAnimationHelper
import app.binding.ReaderLayoutBinding
import app.transition.Transition
import app.vector.VectorAnimationDrawable
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.checkbox.a_2
import com.google.android.material.sidesheet.SideSheetBehavior

/**
 * One listener class for several animations. type decides the branch, and the target must match
 * the cast in that branch.
 */
class AnimatorListenerRouter(val target: Any, val type: Int) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        when (type) {
            0 -> {
                super.onAnimationStart(animation)
                (target as AutoScrollController).scrollLineRef.get()?.setVisibility(0)
            }

            5 -> {
                val drawable = target as VectorAnimationDrawable
                // The loop iterates over a copy, so changes to the drawable's callback list during
                // the loop do not affect it.
                val callbacks = ArrayList(drawable.animationCallbacks).iterator()
                while (callbacks.hasNext()) {
                    val checkBox = (callbacks.next() as a_2).b
                    val currentTint = checkBox.o
                    if (currentTint != null) {
                        drawable.setTint(currentTint.getColorForState(checkBox.s, currentTint.getDefaultColor()))
                    }
                }
            }

            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            // Animator calls onAnimationEnd after a cancel. This flag makes the end branch skip
            // the auto-reading end callback.
            0 -> (target as AutoScrollController).cancelled = true
            1 -> {
                (target as ActionBarOverlayLayout).w = null
                // Cancel and end clear the same two fields.
                target.j = false
            }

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

            1 -> {
                (target as ActionBarOverlayLayout).w = null
                target.j = false
            }

            2 -> {
                val holder = target as SlideAnimationHelper
                holder.targetView.setTranslationY(0.0f)
                holder.applyOffset(0.0f)
            }

            3 -> {
                val sideSheetBehavior = target as SideSheetBehavior<*>
                sideSheetBehavior.B(5)
                // The layout request is made only while the referenced view still exists.
                if (sideSheetBehavior.p != null && sideSheetBehavior.p.get() != null) {
                    (sideSheetBehavior.p.get() as View).requestLayout()
                }
            }

            4 -> {
                (target as Transition).end()
                // The listener removes itself so it does not fire again if the animator is reused.
                animation.removeListener(this)
            }

            5 -> {
                val colorHolder = target as VectorAnimationDrawable
                val callbacks = ArrayList(colorHolder.animationCallbacks).iterator()
                while (callbacks.hasNext()) {
                    val currentTint = (callbacks.next() as a_2).b.o
                    if (currentTint != null) {
                        colorHolder.setTintList(currentTint)
                    }
                }
            }

            6 -> (target as HideBottomViewOnScrollBehavior<*>).h = null
            else -> {
                val behavior = target as BottomSheetBehavior<*>
                behavior.N(5)
                if (behavior.U != null && behavior.U.get() != null) {
                    (behavior.U.get() as View).requestLayout()
                }
            }
        }
    }
}
