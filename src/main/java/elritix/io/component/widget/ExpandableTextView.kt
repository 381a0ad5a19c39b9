package elritix.io.component.widget

import android.content.Context
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text folded to its collapsed lines (android:maxLines in the layout, else 3) with an ellipsis,
 * shown whole once expanded. A tap toggles it unless touches are disabled.
 */
open class ExpandableTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    private val collapsedLines = if (maxLines in 1 until Int.MAX_VALUE) maxLines else 3
    private var expanded = false
    private var disableTouch = false

    init {
        ellipsize = TextUtils.TruncateAt.END
        maxLines = collapsedLines
        setOnClickListener {
            if (!disableTouch) {
                setExpand(!expanded)
                onToggled(expanded)
            }
        }
    }

    fun setExpand(expand: Boolean) {
        expanded = expand
        maxLines = if (expand) Int.MAX_VALUE else collapsedLines
    }

    /** Taps pass through to the parent when disabled. */
    fun setDisableTouche(disable: Boolean) {
        disableTouch = disable
        isClickable = !disable
    }

    /** True while folded and the whole text, at the laid-out width, needs more than the collapsed lines. */
    fun canExpand(): Boolean {
        val textWidth = width - totalPaddingLeft - totalPaddingRight
        if (expanded || textWidth <= 0) return false
        val fullText = text ?: return false
        return StaticLayout.Builder.obtain(fullText, 0, fullText.length, paint, textWidth)
            .build().lineCount > collapsedLines
    }

    protected open fun onToggled(expanded: Boolean) {}
}
