/*
 * Draws a PIN entry view as a row of square boxes, one per field, using the text, hint, cursor and
 * highlight settings of the base PinField. A corner radius read from the SquarePinField styleable
 * decides whether each box is rounded. onDraw makes one pass per field: fill, border, character or
 * hint, blinking cursor, then highlight.
 */
package com.briveto.app.ui.settings.email.view

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.content.Context
import com.obvevel.app.R
import com.poovam.pinedittextfield.HighlightType
import com.poovam.pinedittextfield.PinField
import pinfield.HighlightCallback

class SquarePinField(
    context: Context,
    attr: AttributeSet
) : PinField(context, attr) {

    private var cornerRadius: Float = 0f

    init {
        attr.let {
            // The current radius of 0 is passed as the default, so an unset attribute keeps plain
            // rectangles; recycling in finally releases the array even if reading throws.
            val typedArray = context.theme.obtainStyledAttributes(
                it, R.styleable.SquarePinField, 0, 0
            )
            try {
                // index 0 of the SquarePinField styleable is the corner radius
                setCornerRadius(typedArray.getDimension(0, cornerRadius))
            } finally {
                typedArray.recycle()
            }
        }
    }

    private fun setCornerRadius(value: Float) {
        cornerRadius = value
        // Requests a redraw so the new radius applies on the next onDraw.
        invalidate()
    }

    fun drawFieldBackground(
        canvas: Canvas?,
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        paint: Paint
    ) {
        if (cornerRadius > 0.0f) {
            canvas?.drawRoundRect(x1, y1, x2, y2, cornerRadius, cornerRadius, paint)
        } else {
            canvas?.drawRect(x1, y1, x2, y2, paint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val fieldCount = getNumberOfFields()
        for (k in 0 until fieldCount) {
            val newX = getSingleFieldWidth() * k
            // A distance of -1 means unset and falls back to the default spacing.
            val offset =
                if (getDistanceInBetween() == -1f) {
                    getDefaultDistanceInBetween().toFloat()
                } else getDistanceInBetween()
            // Half the spacing is trimmed from each side of the field's slot. Example: field width
            // 100 and spacing 20 give box 1 an x range of 110 to 190, 80 wide; with a view height
            // of 120 it spans y 20 to 100, so each box is square and vertically centred.
            val startX = newX + (offset / 2)
            val endX = newX + getSingleFieldWidth() - (offset / 2)
            val startY = (height / 2) - ((endX - startX) / 2)
            val endY = (height / 2) + ((endX - startX) / 2)

            val textPointX = ((endX - startX) / 2) + startX
            // The baseline sits below the box centre by the line thickness plus a quarter of the
            // text size.
            val textPointY =
                startY + ((endY - startY) / 2) + getLineThickness() + getTextPaint().textSize / 4

            val char = getCharAt(k)

            drawFieldBackground(canvas, startX, startY, endX, endY,getFieldBgPaint())

            if (getHighlightType() == HighlightType.ALL_FIELDS && hasFocus()) {
                drawFieldBackground(canvas, startX, startY, endX, endY,getHighlightPaint())
            } else {
                drawFieldBackground(canvas, startX, startY, endX, endY,getFieldPaint())
            }

            char?.run {
                canvas.drawText(char.toString(), textPointX, textPointY, getTextPaint())
            }

            val text = getText()
            if (text!!.isEmpty() || text.isBlank()) {
                val hint = hint
                // Hints show only while the text is empty and the view is unfocused, one hint
                // character per box; getOrNull leaves boxes past the hint's length blank.
                if (!isFocused && hint != null && !hint.isBlank()) {
                    hint.getOrNull(k)?.let { myHint ->
                        canvas.drawText(
                            myHint.toString(),
                            textPointX,
                            textPointY,
                            getHintPaint()
                        )
                    }
                }
            }

            if (hasFocus()) {
                // The cursor goes in the box whose index equals the text length, which is the next
                // empty box; once every box is filled no index matches and no cursor is drawn.
                if ((getText()?.length ?: 0) == k && showCursor) {
                    val cursorStartX = textPointX
                    val cursorStartY = startY + getHighLightThickness() + 5 * Resources.getSystem().displayMetrics.density
                    val cursorStopX = textPointX
                    val cursorStopY = endY - getHighLightThickness() - 5 * Resources.getSystem().displayMetrics.density
                    val cursorPaint = getHighlightPaint()
                    // Visibility flips once more than 500 ms have passed since the last flip, and
                    // postInvalidateDelayed keeps scheduling redraws so the blink continues.
                    if (System.currentTimeMillis() - lastBlinkTime > 500) {
                        cursorOn = !cursorOn
                        lastBlinkTime = System.currentTimeMillis()
                    }

                    if (cursorOn) {
                        canvas.drawLine(cursorStartX, cursorStartY, cursorStopX, cursorStopY, cursorPaint)
                    }

                    postInvalidateDelayed(blinkDelay)
                }
            }
            val textLength = getText()?.length ?: 0
            val highlightAction = HighlightCallback(this, canvas, startX, startY, endX, endY)
            // ALL_FIELDS was already shown through the border paint above; here CURRENT_FIELD
            // highlights only the cursor box and COMPLETED_FIELDS each filled box.
            if (hasFocus()) when {
                getHighlightType() == HighlightType.NO_FIELDS -> {
                    // do nothing
                }
                getHighlightType() == HighlightType.CURRENT_FIELD && k == textLength -> {
                    highlightAction()
                }
                getHighlightType() == HighlightType.COMPLETED_FIELDS && k < textLength -> {
                    highlightAction()
                }
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
