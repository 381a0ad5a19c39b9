/*
 * A LinearLayout that adds the system window's top inset to its top padding, once, so its children
 * sit below the status bar. The insets are still passed on to the default handling.
 */
package group.deny.app.reader

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

class InsetsHeaderLayout(
    context: Context?, attrs: AttributeSet?
) : LinearLayout(
    context, attrs
) {
    var insetsApplied: Boolean = false

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // The flag stops the padding from growing on later dispatches. Padding 8 plus inset 24
        // gives 32 and stays 32, instead of 56 on the second pass.
        if (!insetsApplied) {
            insetsApplied = true

            val systemWindowInsetTop = insets.systemWindowInsetTop
            val paddingLeft = paddingLeft
            val paddingTop = paddingTop + systemWindowInsetTop
            val paddingRight = paddingRight
            val paddingBottom = paddingBottom
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        val versionCode = super.onApplyWindowInsets(insets)
        val result = versionCode
        return result
    }
}
