/*
 * Banner view that is kept hidden above its top edge and dismisses itself on tap by sliding up.
 * The init block inflates the notifier layout and sets 8dp margins, 4dp padding and a very high Z.
 * A NotifierTask is posted on attach, and slideOut uses NotifierTask start and end actions.
 */
package com.briveto.app.widgets.swipedismiss

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.binding.NotifierBinding
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import display.getStatusBarHeight
import ui.notifier.NotifierTask
import units.dpToPixels
import units.dpToPixelsFloat

class NotifierView(context: Context) :
    FrameLayout(context, null, 0), View.OnClickListener {
    var autoHideDuration: Long = 0
        private set
    val binding: NotifierBinding
    val notifierId: Int

    init {
        setId(R.id.notifier_container)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        val layoutParams = LayoutParams(-1, -2)
        val pixels = dpToPixels(8)
        layoutParams.setMargins(pixels, pixels, pixels, pixels)
        setLayoutParams(layoutParams)
        binding = NotifierBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.notifier_view_layout, null, false)
        )
        addView(binding.root)
        // Int.MAX_VALUE as Z draws this view above any sibling with a normal Z.
        ViewCompat.setZ(this, Int.MAX_VALUE.toFloat())
        ViewCompat.setElevation(this, dpToPixelsFloat(6.0f))
        setClipToPadding(false)
        setClipChildren(false)
        val pixels2 = dpToPixels(4)
        setPadding(pixels2, pixels2, pixels2, pixels2)
        setOnClickListener(this)
        notifierId = getStatusBarHeight()
    }

    fun slideOut() {
        animate()
            .withEndAction(NotifierTask(this, 1))
            .withStartAction(NotifierTask(this, 2))
            .translationY(-getHeight().toFloat())
            .setStartDelay(0)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post(NotifierTask(this, 0))
    }

    override fun onClick(view: View) {
        // Any running animation is stopped first so the slide-out starts from the current
        // position.
        animate().cancel()
        slideOut()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A cancelled ViewPropertyAnimator skips its withEndAction runnable.
        animate().cancel()
    }

    override fun onMeasure(i: Int, i2: Int) {
        super.onMeasure(i, i2)
        // Runs on every measure, so a relayout moves the view back to fully hidden.
        setTranslationY(-getMeasuredHeight().toFloat())
    }

    fun setAutoHide(duringMills: Long) {
        autoHideDuration = duringMills
    }

    fun setIcon(drawableRes: Int) {
        binding.notifierIcon.setImageResource(drawableRes)
    }

    fun setMargin(margin: Int) {
        // Replaces all layout params, and the margin is in pixels.
        val layoutParams = LayoutParams(-1, -2)
        layoutParams.setMargins(margin, margin, margin, margin)
        setLayoutParams(layoutParams)
    }

    fun setMessage(message: CharSequence) {
        binding.notifierMessage.text = message
    }

    fun setOnButtonClickListener(listener: View.OnClickListener) {
        binding.notifierButton.setOnClickListener(listener)
    }
}
