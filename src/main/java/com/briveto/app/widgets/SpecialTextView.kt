/*
 * Text view that, after each layout, moves its left compound drawable up from the vertical middle
 * so it lines up with the first line of text.
 */
package com.briveto.app.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SpecialTextView(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs) {

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        val drawable = compoundDrawables[0] ?: return
        val originalLines = lineCount
        // The count is capped at maxLines so hidden lines are not counted.
        val lines = if (originalLines > maxLines) maxLines else originalLines
        val percent = 1.0f / lines
        val height1 = (bottom - top) - compoundPaddingBottom - compoundPaddingTop
        // For example, 3 lines in 90 px of content give -(90 × 2/3) / 2 = -30, which moves the
        // drawable's centre from 45 to 15, the middle of the first line. One line gives 0.
        val offset = (height1 * (1 - percent) * -1 / 2).toInt()
        drawable.setBounds(
            0,
            offset,
            drawable.intrinsicWidth,
            drawable.intrinsicHeight + offset
        )
    }
}
