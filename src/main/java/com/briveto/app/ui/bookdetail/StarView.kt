package com.briveto.app.ui.bookdetail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

/**
 * A row of [starCount] stars showing [rating]: whole stars filled, a part star filled in part.
 * A clickable StarView (android:clickable in its layout) takes the rating from a touch, in whole
 * stars, and reports it to the rating change listener with onUser true.
 */
class StarView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    val starCount: Int = 5

    private val density = resources.displayMetrics.density
    private val starSize = 20f * density
    private val starSpacing = 4f * density
    private val starPath = Path()

    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFDDDDDD.toInt() }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFB400.toInt() }

    private var ratingChangeListener: ((StarView, Double, Boolean) -> Unit)? = null

    private var ratingValue = 0.0

    /** Kept within 0..starCount. */
    var rating: Double
        get() = ratingValue
        set(value) {
            setRating(value, false)
        }

    fun setOnRatingChangeListener(listener: ((StarView, Double, Boolean) -> Unit)?) {
        ratingChangeListener = listener
    }

    private fun setRating(value: Double, fromUser: Boolean) {
        val clamped = value.coerceIn(0.0, starCount.toDouble())
        if (clamped == ratingValue) return
        ratingValue = clamped
        invalidate()
        ratingChangeListener?.invoke(this, clamped, fromUser)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = starCount * starSize + (starCount - 1) * starSpacing + paddingLeft + paddingRight
        val height = starSize + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(ceil(width).toInt(), widthMeasureSpec),
            resolveSize(ceil(height).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until starCount) {
            val left = paddingLeft + i * (starSize + starSpacing)
            buildStar(left, paddingTop.toFloat())
            canvas.drawPath(starPath, emptyPaint)
            val filled = (ratingValue - i).coerceIn(0.0, 1.0)
            if (filled > 0.0) {
                canvas.save()
                canvas.clipRect(left, paddingTop.toFloat(), left + (starSize * filled).toFloat(), paddingTop + starSize)
                canvas.drawPath(starPath, fillPaint)
                canvas.restore()
            }
        }
    }

    /** Off once the user's score is given: the stars then only show it. */
    var edit = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isClickable || !isEnabled || !edit) return super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE ||
            event.actionMasked == MotionEvent.ACTION_UP
        ) {
            // A touch on or after a star's left edge selects that star, so the first star is the least.
            val star = ((event.x - paddingLeft) / (starSize + starSpacing)).toInt() + 1
            setRating(star.coerceIn(1, starCount).toDouble(), true)
            if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
        }
        return true
    }

    private fun buildStar(left: Float, top: Float) {
        starPath.reset()
        val cx = left + starSize / 2
        val cy = top + starSize / 2
        val outer = starSize / 2
        val inner = outer * 0.4f
        for (point in 0 until 10) {
            val radius = if (point % 2 == 0) outer else inner
            val angle = Math.PI / 5 * point - Math.PI / 2
            val x = cx + (radius * cos(angle)).toFloat()
            val y = cy + (radius * sin(angle)).toFloat()
            if (point == 0) starPath.moveTo(x, y) else starPath.lineTo(x, y)
        }
        starPath.close()
    }
}
