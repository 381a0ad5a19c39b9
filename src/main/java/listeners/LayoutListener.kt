package listeners

import android.view.ViewTreeObserver
import kotlin.jvm.functions.Function0

/** Runs [listener] on each global layout pass; [kind] is the caller's leftover and changes nothing. */
class LayoutListener(private val listener: Function0<Any?>?, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        listener?.invoke()
    }

    override fun equals(other: Any?) = other is LayoutListener && other.listener == listener

    override fun hashCode() = listener.hashCode()
}
