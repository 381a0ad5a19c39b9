package app.reader

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.graphics.FadingElement
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieDrawable
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.mbridge.msdk.config.component.animation.b_2
import com.briveto.app.view.AnimatedProgressView

/**
 * Picks a behaviour from type. The target must be the class that branch casts to, or the cast
 * throws ClassCastException.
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

            1 -> {
                val drawable = target as LottieDrawable
                val mode = if (drawable.M != null) drawable.M else com.airbnb.lottie.c_2.a
                // With async updates enabled, only a redraw is requested. Otherwise the
                // composition layer is updated here on every frame.
                if (mode == AsyncUpdates.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    val compositionLayer = drawable.p
                    if (compositionLayer != null) {
                        compositionLayer.q(drawable.b.b())
                    }
                }
            }

            2 -> {
                (target as com.google.android.material.textfield.h_2).d.setAlpha(animation.animatedValue as Float)
            }

            3 -> {
                b_2.b(target as GradientDrawable, animation)
            }

            4 -> {
                b_2.e(target as TextView, animation)
            }

            5 -> {
                b_2.d(target as ImageView, animation)
            }

            6 -> {
                b_2.c(target as View, animation)
            }

            7 -> {
                val timeBar = target as DefaultTimeBar
                timeBar.F = animation.animatedValue as Float
                timeBar.invalidate(timeBar.a)
            }

            8 -> {
                val view = target as AnimatedProgressView
                val currentValue: Float = animation.animatedValue as Float
                view.progress = currentValue
                view.invalidate()

            }

            else -> {
                val element = target as FadingElement
                // Alpha takes 0..255. A value of 0.5 gives 127, because toInt truncates 127.5.
                element.fadeTarget.setAlpha((animation.animatedValue as Float * 255.0f).toInt())
                element.fadeProgress = animation.animatedValue as Float
            }
        }
    }
}
