package app.drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

 /**
  * Abstract base whose subclasses supply the paint and the drawing; draw only forwards to
  * drawContent, while setAlpha and setColorFilter change the subclass's paint and invalidate.
  */
 abstract class PaintDelegateDrawable : Drawable() {
    /**
     * This must be the paint drawContent uses, or alpha and filter changes show no effect.
     */
    abstract val paint: Paint
    abstract fun applyIndex(index: Int)
    abstract fun drawContent(canvas: Canvas)

    override fun draw(canvas: Canvas) {
        this.drawContent(canvas)
    }

    override fun setAlpha(alpha: Int) {
        this.paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        this.paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

}
