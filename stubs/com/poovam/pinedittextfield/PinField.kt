// Stand-in for PinEditTextField's PinField (com.poovam.pinedittextfield), which no registry here
// serves: an edit text of a fixed number of one-character fields, with only the members the app's
// SquarePinField calls. Subclasses draw the fields in onDraw.
package com.poovam.pinedittextfield

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

enum class HighlightType { ALL_FIELDS, NO_FIELDS, CURRENT_FIELD, COMPLETED_FIELDS }

open class PinField(context: Context, attr: AttributeSet?) : AppCompatEditText(context, attr) {

    private val density = resources.displayMetrics.density
    /**
     * Fixed at six, like the spacing, thicknesses and highlight type; the library's PinField reads
     * these from XML attributes.
     */
    private var numberOfFields = 6
    private val distanceInBetween = -1f
    private val lineThickness = 1f * density
    private val highlightThickness = 2f * density

    private val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = lineThickness; color = Color.GRAY
    }
    private val fieldBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; color = Color.TRANSPARENT }
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = highlightThickness; color = Color.BLUE
    }
    private val pinTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val hintPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; color = Color.LTGRAY }

    var showCursor = true
    var lastBlinkTime = 0L
    var cursorOn = true
    val blinkDelay = 500L

    init {
        filters = arrayOf(InputFilter.LengthFilter(numberOfFields))
        inputType = InputType.TYPE_CLASS_NUMBER
        isCursorVisible = false
        setBackgroundColor(Color.TRANSPARENT)
        pinTextPaint.color = currentTextColor
        pinTextPaint.textSize = textSize
        hintPaint.textSize = textSize
    }

    fun getNumberOfFields(): Int = numberOfFields
    fun getSingleFieldWidth(): Float = (width / numberOfFields).toFloat()
    fun getDistanceInBetween(): Float = distanceInBetween
    fun getDefaultDistanceInBetween(): Int = (8 * density).toInt()
    fun getLineThickness(): Float = lineThickness
    fun getHighLightThickness(): Float = highlightThickness
    /**
     * Always ALL_FIELDS here, whatever the layout sets; the library returns the highlight type
     * that was configured.
     */
    fun getHighlightType(): HighlightType = HighlightType.ALL_FIELDS
    fun getTextPaint(): Paint = pinTextPaint
    fun getHintPaint(): Paint = hintPaint
    fun getFieldPaint(): Paint = fieldPaint
    fun getFieldBgPaint(): Paint = fieldBgPaint
    fun getHighlightPaint(): Paint = highlightPaint

    fun setHighlightPaintColor(color: Int) {
        highlightPaint.color = color
        invalidate()
    }

    fun setTextPaintColor(color: Int) {
        pinTextPaint.color = color
        invalidate()
    }

    /** The character typed into field [index], or null while it is empty. */
    fun getCharAt(index: Int): Char? = text?.getOrNull(index)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Fields are square, 48dp each unless the width is given.
        val field = (48 * density).toInt()
        val width = resolveSize(field * numberOfFields, widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(width / numberOfFields, heightMeasureSpec))
    }
}
