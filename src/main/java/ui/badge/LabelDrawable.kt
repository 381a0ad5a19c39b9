/*
 * Draws a fixed text label on an icon background that is sized to the text and centered
 * horizontally in the bounds; the index passed to applyIndex is ignored, and the intrinsic width
 * matches the background width computed when drawing.
 */
package ui.badge

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import app.util6.CommonUtils as Dimens
import app.drawables.PaintDelegateDrawable

class LabelDrawable(
    private val icon: Drawable?,
    private val textColor: Int,
    private val postText: String
) : PaintDelegateDrawable() {
    /**
     * Each access builds a new 9sp Paint with the text color.
     */
    override val paint: Paint
        get() = Paint(Paint.ANTI_ALIAS_FLAG).apply {

            color = textColor
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                9f,
                Resources.getSystem().displayMetrics
            )
        }

    private val verticalInset = Dimens.dpToPx(4)
    private val leftGap = Dimens.dpToPx(2)
    private val rightGap = Dimens.dpToPx(2)

    private val textBounds by lazy {
        Rect()
    }

    override fun drawContent(canvas: Canvas) {

        val postTextWidth = paint.measureText(postText)

        val insetWidth = Dimens.dpToPx(6)
        val textWidth = leftGap + postTextWidth + rightGap
        // Background width is the text plus a 2dp gap on each side plus 6dp, e.g. 30px of text at
        // density 1 gives 40px.
        val iconWidth = textWidth + insetWidth

        // Centers that width: bounds 100px wide and a 40px background put its left edge 30px in.
        val iconLeft = bounds.left + (bounds.width() - iconWidth) / 2f
        val iconRight = iconLeft + iconWidth

        val top = bounds.top + verticalInset
        val bottom = bounds.bottom - verticalInset

        icon?.bounds = Rect(
            iconLeft.toInt(),
            top,
            iconRight.toInt(),
            bottom
        )

        icon?.run {
            draw(canvas)
        }
        // Text is centered inside the background, then shifted 2dp right.
        val textStartX =
            (iconWidth - postTextWidth) / 2 + iconLeft + Dimens.dpToPx(2)

        paint.getTextBounds(postText, 0, postText.length, textBounds)

        // Baseline offset from the bottom, computed as in the count badge: half the free height
        // plus 0.5dp.
        val textStartY =
            (bounds.height() - textBounds.height()) / 2f + Dimens.dpToPixelsFloat(0.5f)

        canvas.drawText(
            postText,
            textStartX,
            bounds.bottom - textStartY,
            paint
        )
    }

    override fun applyIndex(m: Int) {
    }

    override fun getIntrinsicHeight(): Int {
        return icon?.intrinsicHeight ?: super.getIntrinsicHeight()
    }

    override fun getIntrinsicWidth(): Int {
        return (paint.measureText(postText) + leftGap + rightGap).toInt() + Dimens.dpToPx(6)
    }
}
