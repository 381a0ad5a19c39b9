package elritix.io.component.widget

import android.content.Context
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

    /** True while folded and the laid-out text doesn't fit the collapsed lines. */
    fun canExpand(): Boolean {
        if (expanded) return false
        val textLayout = layout ?: return false
        val lines = textLayout.lineCount
        return lines > 0 && textLayout.getEllipsisCount(lines - 1) > 0
    }

    protected open fun onToggled(expanded: Boolean) {}
}
