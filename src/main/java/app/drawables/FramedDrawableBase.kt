/*
 * Fills the bounds with the BadgeDrawable paint, then stretches icon over the same bounds,
 * skipping a null icon; the instance must be a BadgeDrawable or the cast throws.
 */
package app.drawables

import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import ui.badge.BadgeDrawable

abstract class FramedDrawableBase : Drawable() {
    override fun draw(canvas: Canvas) {
        val thiz = this as BadgeDrawable
        // Zero corner radii make this a plain rectangle.
        canvas.drawRoundRect(RectF(thiz.bounds), 0f, 0f, thiz.paint)
        thiz.icon?.setBounds(
            thiz.bounds.left,
            thiz.bounds.top,
            thiz.bounds.right,
            thiz.bounds.bottom
        )
        thiz.icon?.draw(canvas)
    }
}
