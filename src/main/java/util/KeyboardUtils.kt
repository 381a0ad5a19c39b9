package util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows the soft keyboard for a view, or hides it from the view's window. */
object KeyboardUtils {
    @JvmStatic
    fun setKeyboardVisible(view: View, visible: Boolean) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (visible) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}

/** The same, as the extension the comment dialog calls. */
fun android.view.View.setKeyBoardState(visible: Boolean) = KeyboardUtils.setKeyboardVisible(this, visible)
