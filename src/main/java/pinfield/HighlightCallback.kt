package pinfield

import android.graphics.Canvas
import com.briveto.app.ui.settings.email.view.SquarePinField

/** Draws the highlight border of one field of [field], over the square x1,y1..x2,y2. */
class HighlightCallback(
    private val field: SquarePinField,
    private val canvas: Canvas,
    private val x1: Float,
    private val y1: Float,
    private val x2: Float,
    private val y2: Float
) : () -> Unit {
    override fun invoke() {
        field.drawFieldBackground(canvas, x1, y1, x2, y2, field.getHighlightPaint())
    }
}
