package status

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.obvevel.app.R

/**
 * The reader toolbar's "more" menu: a drop-down of the rows of reader_menu_more under the toolbar's
 * end. A row given an action with [addAction] closes the menu and runs it.
 */
class MoreMenuHelper(context: Context) {
    private val content: View = LayoutInflater.from(context).inflate(R.layout.reader_menu_more, null)
    val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    fun addAction(id: Int, action: () -> Unit) {
        content.findViewById<View>(id).setOnClickListener {
            popup.dismiss()
            action()
        }
    }

    /** Opens the menu for the toolbar's "more" item. */
    fun show(anchor: View, itemId: Int) {
        if (itemId == R.id.more) {
            popup.showAsDropDown(anchor, 0, 0, Gravity.END)
        }
    }
}
