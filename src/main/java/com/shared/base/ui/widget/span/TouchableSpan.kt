package com.shared.base.ui.widget.span

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A tappable part of a text, drawn in its normal colour or, while pressed, in its pressed colour.
 */
abstract class TouchableSpan(
    private val pressedColor: Int,
    private val normalColor: Int,
    private val underline: Boolean
) : ClickableSpan() {
    var pressed = false

    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (pressed) pressedColor else normalColor
        ds.isUnderlineText = underline
    }
}
