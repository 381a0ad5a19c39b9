/*
 * Draws an endless progress bar: a rounded track, with a rounded segment of fixed width that
 * slides across it from left to right. A ValueAnimator created in onAttachedToWindow moves
 * progress from 0 to 1 every 1500 ms and repeats until it is cancelled on detach. Each frame calls
 * invalidate, and onDraw turns progress into the segment's position. The colours come from styled
 * attributes or the public setters, which keep the two paints in sync. onMeasure sets the height
 * to the bar height.
 */
package com.briveto.app.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.obvevel.app.R

class AnimatedProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs, DEFAULT_STYLE) {

    /**
     * Sizes are given in dp and scaled by density; at density 2 the bar is 16 px tall, the segment
     * 200 px wide and the corners 8 px.
     */
    private val barHeight = 8f * resources.displayMetrics.density
    private val segmentWidth = 100f * resources.displayMetrics.density
    private val cornerRadius = 4f * resources.displayMetrics.density

    /**
     * Animated fraction from 0 to 1, written by the animator listener and read by onDraw.
     */
    private var progress = 0f
    private var animator: ValueAnimator? = null

    private val parentPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val childPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    /**
     * Setting the colour updates the paint and redraws, so a change made at runtime shows on the
     * next frame.
     */
    var parentColor: Int = 0xFFCCCCCC.toInt()
        set(value) {
            field = value
            parentPaint.color = value
            invalidate()
        }

    var childColor: Int = 0xFF4285F4.toInt()
        set(value) {
            field = value
            childPaint.color = value
            invalidate()
        }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.AnimatedProgressView,
            0,
            0
        ).apply {
            // Attributes are read by styleable index, 1 for the track and 0 for the segment, and
            // fall back to the current defaults; the assignments run the setters.
            parentColor =
                getColor(1, parentColor)
            childColor =
                getColor(0, childColor)
            recycle()
        }

        parentPaint.color = parentColor
        childPaint.color = childColor
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Any earlier animator is cancelled first, so attaching again never leaves two animators
        // driving progress.
        animator?.cancel()
        animator = null
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500L
            interpolator = LinearInterpolator()
            // INFINITE with RESTART jumps back to 0 after each pass, so the segment re-enters from
            // the left.
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { va ->
                progress = va.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the frame updates while the view is detached; onAttachedToWindow starts
        // a new animator later.
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val parentWidth = width.toFloat()

        // Draw parent rect
        val parentPath = Path().apply {
            addRoundRect(
                RectF(0f, 0f, parentWidth, barHeight),
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
        }
        canvas.drawPath(parentPath, parentPaint)

        // Draw animated child rect
        val childX = -segmentWidth + progress * (parentWidth + segmentWidth)
        // At progress 0 the segment lies just left of the view, and at progress 1 it starts at the
        // right edge. For example, with width 600 and segment 200, progress 0.5 gives childX =
        // -200 + 0.5 × 800 = 200, so the segment covers 200 to 400.
        val childRight = childX + segmentWidth

        // Only draw if the segment is at least partially within the view bounds
        if (childRight > 0 && childX < parentWidth) {
            // Reached only while the segment overlaps the view, so frames where it is fully
            // outside draw the track alone.
            val childPath = Path().apply {
                addRoundRect(
                    RectF(childX, 0f, childRight, barHeight),
                    cornerRadius,
                    cornerRadius,
                    Path.Direction.CW
                )
            }
            canvas.drawPath(childPath, childPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // heightMeasureSpec is ignored; the height is always the bar height and the width is the
        // size from the spec.
        val height = barHeight.toInt()
        setMeasuredDimension(width, height)
    }

    fun setAnimationDuration(durationMs: Long) {
        // Changes only the running animator; onAttachedToWindow builds a new one with 1500 ms, so
        // a duration set before attaching or before a reattach does not last.
        animator?.duration = durationMs
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
