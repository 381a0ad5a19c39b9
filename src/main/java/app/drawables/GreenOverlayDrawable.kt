package app.drawables

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Fills its bounds with one fixed color, and subclasses add nothing to the drawing.
 */
abstract class GreenOverlayDrawable  : Drawable() {
    override fun draw(canvas: Canvas) {
        val paint = Paint()
        paint.color = Color.parseColor("#4d03B359")
        // The fill covers the bounds exactly, with no rounding or inset.
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        val paint = Paint()
        paint.color = Color.parseColor("#4d03B359")
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        val paint = Paint()
        paint.color = Color.parseColor("#4d03B359")
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

}
