/*
 * Draws a spinning arc. The animator sweeps angle from 0 to 360 over and over and invalidates on
 * each frame, and draw paints a 270-degree arc that starts at that angle, sized to the bounds.
 */
package app.loading

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/** A loading indicator: an arc in [color] that turns once a second while started. */
class LoadingDrawable(private val color: ColorStateList) : Drawable(), Animatable {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val arc = RectF()
    private var angle = 0f
    /**
     * The linear interpolator keeps the speed even, so the wrap from 360 back to 0 shows no jump.
     */
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { angle = it.animatedValue as Float; invalidateSelf() }
    }

    override fun draw(canvas: Canvas) {
        // Example: bounds of 100 by 60 give a 60 square with a stroke of 6, centered, then inset
        // by 6 on each side so the stroke stays inside the square.
        val size = minOf(bounds.width(), bounds.height()).toFloat()
        paint.strokeWidth = size / 10
        // The color follows the drawable's state, with the default color as the fallback.
        paint.color = color.getColorForState(state, color.defaultColor)
        arc.set(0f, 0f, size, size)
        arc.offset(bounds.exactCenterX() - size / 2, bounds.exactCenterY() - size / 2)
        arc.inset(paint.strokeWidth, paint.strokeWidth)
        canvas.drawArc(arc, angle, 270f, false, paint)
    }

    override fun start() = animator.start()

    /**
     * Cancel leaves angle where it stopped, so the arc stays there until the next start.
     */
    override fun stop() = animator.cancel()

    override fun isRunning(): Boolean = animator.isRunning

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
