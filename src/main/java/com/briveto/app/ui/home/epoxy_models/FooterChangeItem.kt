/*
 * A list footer with a change control and a spinning loading icon. Callers set state, recommend
 * and index, then call startLoadingAnimation. It builds an endlessly repeating rotation and
 * subscribes to taps on storeItemChange. Each accepted tap starts the spin if it is not already
 * running and reports index and recommend to listener. stopAnimation clears the spin and disposes
 * every tap subscription.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import app.support.SourceObservable
import com.elritix.domain.model.State
import app.binding.FooterLoadingBinding
import io.reactivex.disposables.CompositeDisposable
import app.model.StoreRecommend
import java.util.Objects
import java.util.concurrent.TimeUnit

class FooterChangeItem @JvmOverloads constructor(
        context: Context
) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var index: Int = 0
    var listener: ((Int, StoreRecommend) -> Any?)? = null
    lateinit var recommend: StoreRecommend
    lateinit var state: State

    /**
     * Holds the tap subscriptions; clear() disposes them but leaves the container usable for the
     * next start.
     */
    private val disposables = CompositeDisposable()

    private val binding: FooterLoadingBinding by lazy {
        FooterLoadingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun stopAnimation() {
        binding.loading.clearAnimation()
        disposables.clear()
    }

    fun startLoadingAnimation() {
        Objects.toString(state)
        if (state != State.LOADING) {
            binding.loading.clearAnimation()
        }

        // Passing true shares the set's interpolator with the rotation inside it.
        val set = AnimationSet(true)
        // Spins around its own centre (0.5, 0.5 relative), one turn per 1000 ms, and repeats
        // forever.
        val rotate = RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.repeatCount = Animation.INFINITE
        rotate.startOffset = 0
        rotate.duration = 1000
        // A linear interpolator keeps the speed constant, so one turn flows into the next without
        // easing.
        set.interpolator = LinearInterpolator()

        //将动画效果添加到AnimationSet中
        set.addAnimation(rotate)

        // throttleFirst lets through the first tap and drops the rest for 500 ms; taps at 0, 200
        // and 600 ms fire at 0 and 600. Each call adds another subscription until stopAnimation
        // clears them.
        disposables.add(SourceObservable(binding.storeItemChange).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({ startRotation(this, set) }))
    }

    private fun startRotation(footerChangeItem: FooterChangeItem, set: AnimationSet) {
        // The animation is null before the first start and after clearAnimation; an infinite
        // rotation never ends on its own, so taps during a spin do not restart it.
        if (footerChangeItem.binding.loading.animation == null || footerChangeItem.binding.loading.animation.hasEnded()) {
            footerChangeItem.binding.loading.startAnimation(set)
        }
        // Fires on every accepted tap, even when the spin was already running.
        footerChangeItem.listener?.invoke(index, recommend)
    }
}
