/*
 * Draws an outlined bar, a small filled cap past its right end, and a fill whose width follows
 * progress as a percentage, all with one paint whose style changes per step. barRect is reused and
 * the cap reads the outline's right edge, so the steps must stay in this order.
 */
package app.drawables

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class ProgressBarDrawable: Drawable() {
    var progress: Float = 100.0F
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val barRect = RectF()

    override fun draw(canvas: Canvas) {
        val rect = bounds
        // The cap width is a quarter of the height, integer-divided: a 20px high rect gives 5, so
        // the outline ends 5px before bounds.right and the cap fills those 5px at the middle half
        // of the height.
        val progressbarEndRadius = rect.height() / 4
        barRect.set(
            rect.left.toFloat(), rect.top.toFloat(),
            (rect.right - progressbarEndRadius).toFloat(), rect.bottom.toFloat()
        )
        paint.style = Paint.Style.STROKE
        canvas.drawRoundRect(barRect, 2f, 2f, paint)

        barRect.set(
            barRect.right, barRect.top + rect.height() / 4f, barRect.right + rect.height() / 4f,
            barRect.top + rect.height() * 3 / 4f
        )
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(barRect, 2f, 2f, paint)

        // Example with bounds 100 wide and 20 high from 0, density 2 and progress 50: offset 2,
        // fill width (95 - 2) * 50 / 100 = 46.5, so the fill spans x 2 to 46.5, inset 2 top and
        // bottom.
        val maxProgressbarWidth = bounds.width() - progressbarEndRadius
        val progressbarStartOffset = 1 * Resources.getSystem().displayMetrics.density
        val progressbarWidth =
            (maxProgressbarWidth - progressbarStartOffset) * progress / 100
        barRect.set(
            bounds.left + progressbarStartOffset, bounds.top + progressbarStartOffset,
            bounds.left + progressbarWidth, bounds.bottom - progressbarStartOffset
        )
        paint.style = Paint.Style.FILL_AND_STROKE
        canvas.drawRoundRect(barRect, 2f, 0f, paint)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

}
