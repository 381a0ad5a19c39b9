/*
 * Measures and paints a text range as a tag: the text at 80% of the line's text size, with 3dp of
 * padding on each side, over a rectangle with 2dp corners. The rectangle is as tall as the smaller
 * font's ascent-to-descent span and centred between the line's top and bottom.
 */
package com.briveto.app.ui.comment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import app.util6.CommonUtils
import com.obvevel.app.R

/**
 * The small tag after a commenter's name ("Author", "Me"): its text, smaller and white, on a
 * rounded rectangle in the accent colour, centred on the line.
 */
class CommentTagSpan(context: Context) : ReplacementSpan() {
    private val background = ContextCompat.getColor(context, R.color.colorAccent)
    private val padding = CommonUtils.dpToPixelsFloat(3)
    private val radius = CommonUtils.dpToPixelsFloat(2)

    /**
     * The paint is copied, so the colour changes made in draw never reach the paint that the rest
     * of the line uses.
     */
    private fun tagPaint(paint: Paint) = Paint(paint).apply { textSize = paint.textSize * 0.8f }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (tagPaint(paint).measureText(text, start, end) + 2 * padding).toInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val tag = tagPaint(paint)
        val width = tag.measureText(text, start, end) + 2 * padding
        val metrics = tag.fontMetrics
        val centre = (top + bottom) / 2f
        val half = (metrics.descent - metrics.ascent) / 2f
        tag.color = background
        canvas.drawRoundRect(RectF(x, centre - half, x + width, centre + half), radius, radius, tag)
        tag.color = Color.WHITE
        // Setting the baseline at the centre minus half of ascent plus descent centres the glyphs:
        // with an ascent of -16 and a descent of 4, the baseline falls 6 px below the centre.
        canvas.drawText(text, start, end, x + padding, centre - (metrics.ascent + metrics.descent) / 2f, tag)
    }
}
