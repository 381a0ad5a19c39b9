/*
 * Draws two fixed lines of text, each centred by its measured width, with the second 20px below
 * the first. Both text bounds are measured once when the paint is built, and they also give the
 * intrinsic height.
 */
package app.drawables

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import ads.config.AppStoreNavigator

 class RestrictedChapterDrawable : Drawable() {
    val titleBounds: Rect = Rect()
    val messageBounds: Rect = Rect()
    val titleText: String = "Sorry, this chapter has been restricted"
    val messageText: String = "due to its illegal content."
    /**
     * textSize is set before getTextBounds so the measurements use it; titleBounds and
     * messageBounds are declared above so they already exist when this initializer runs.
     */
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#888888")
        textSize = AppStoreNavigator.spToPixels(14f)

        isLinearText = true
        getTextBounds(titleText, 0, titleText.length, titleBounds)
        getTextBounds(messageText, 0, messageText.length, messageBounds)
    }

    override fun draw(canvas: Canvas) {
        val titleX = (bounds.width() - titleBounds.width()) / 2f
        // getTextBounds gives a negative top above the baseline, so subtracting it puts the text's
        // top on bounds.top; a top of -14 gives a baseline 14px down.
        val titleY = bounds.top - titleBounds.top.toFloat()
        canvas.drawText(titleText, titleX, titleY, textPaint)
        val messageX = (bounds.width() - messageBounds.width()) / 2f
        // The second line's top is the title height plus 20px below the top edge.
        val messageY = bounds.top + titleBounds.height() + 20f - messageBounds.top
        canvas.drawText(messageText, messageX, messageY, textPaint)
    }

    /**
     * This follows the current bounds, so it is 0 until bounds are set.
     */
    override fun getIntrinsicWidth(): Int {
        return bounds.width()
    }

    override fun getIntrinsicHeight(): Int {
        // Matches draw: both text heights plus the 20px gap.
        return titleBounds.height() + messageBounds.height() + 20
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Suppress("deprecation")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

}
