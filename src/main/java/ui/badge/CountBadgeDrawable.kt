/*
 * Draws an icon inset within the bounds with a count text centered over it; applyIndex sets the
 * count and triggers a redraw.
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

class CountBadgeDrawable(
    private val icon: Drawable?,
    private val textColor: Int
) : PaintDelegateDrawable() {
    /**
     * The getter builds a new Paint on every access, so each paint call below uses a separate
     * object with the same color and 9sp size.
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

    var count: Int = 0
    private val verticalInset = Dimens.dpToPx(4)
    private val leftInset = Dimens.dpToPx(1)
    private val rightInset = Dimens.dpToPx(2)
    private val textBounds by lazy {
        Rect()
    }

    override fun drawContent(canvas: Canvas) {

        icon?.bounds = Rect(
            bounds.left + leftInset,
            bounds.top + verticalInset,
            bounds.right - rightInset,
            bounds.bottom - verticalInset
        )

        icon?.run {
            draw(canvas)
        }

        // Counts above 99 are capped, e.g. 150 shows "99+" while 42 shows "42".
        val countText = if (count > 99) {
            "99+"
        } else {
            count.toString()
        }

        paint.getTextBounds(countText, 0, countText.length, textBounds)

        val measureText = paint.measureText(countText)

        // Keeps the measured text height but takes the width from measureText, so horizontal
        // centering follows the text's advance width.
        textBounds.set(0, 0, measureText.toInt(), textBounds.height())

        val textStartX = (bounds.width() - textBounds.width()) / 2f
        // Offset from the bottom edge to the baseline: half the free height plus 0.5dp, e.g.
        // height 40 and text 10 give 15 + 0.5dp.
        val textStartY =
            (bounds.height() - textBounds.height()) / 2f + Dimens.dpToPixelsFloat(0.5f)

        canvas.drawText(
            countText,
            bounds.left + textStartX,
            bounds.bottom - textStartY,
            paint
        )
    }

    override fun applyIndex(m: Int) {
        this.count = m
        invalidateSelf()
    }
}
