package lu

import android.text.TextPaint
import android.text.style.ClickableSpan

/** A clickable span drawn in its own colours, pressed or not, with or without an underline. */
abstract class ClickSpan(
    private val defaultTextColor: Int,
    private val pressedTextColor: Int,
    private val textIsUnderline: Boolean
) : ClickableSpan() {
    var pressed = false

    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (pressed) pressedTextColor else defaultTextColor
        ds.isUnderlineText = textIsUnderline
    }
}
