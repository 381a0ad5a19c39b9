/*
 * Fills its bounds with one fixed translucent colour, and setAlpha scales that colour's built-in
 * alpha.
 */
package app.drawables

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

abstract class GreenOverlayDrawable  : Drawable() {
    private val paint = Paint().apply { color = Color.parseColor("#4d03B359") }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        // Multiplies the colour's built-in alpha by alpha / 255, so 255 restores the original and
        // 0 hides the fill; assigning alpha directly would drop the built-in translucency.
        paint.alpha = Color.alpha(Color.parseColor("#4d03B359")) * alpha / 255
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

}
