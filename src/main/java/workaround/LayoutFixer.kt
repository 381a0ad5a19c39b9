package workaround

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import kotlin.jvm.functions.Function0

/**
 * Keeps the web page's content above the soft keyboard: the content frame, its child and the child's
 * params, the visible rect reused on each layout pass, and the layout listener that fits the child.
 */
class LayoutFixer {
    var visibleRect: Rect? = null
    var contentGroup: ViewGroup? = null
    var contentChild: View? = null
    var contentParams: FrameLayout.LayoutParams? = null
    var listener: Function0<Any?>? = null
    var observer: ViewTreeObserver? = null
    /** The visible frame's bottom the child was last fitted to (SwitchFactory kind 19 fits it again when it moves). */
    var lastHeight = 0
}
