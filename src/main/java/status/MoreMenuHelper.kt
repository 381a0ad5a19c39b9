package status

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.framework.common.ui.reader_group.ReaderView
import com.obvevel.app.R

/**
 * The reader toolbar's "more" menu: a drop-down of the rows of reader_menu_more under the toolbar's
 * end. A row given an action with [addAction] closes the menu and runs it. The bookmark row reads "Remove bookmark" on a
 * marked page of the reader's page view, "Add bookmark" elsewhere.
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
            val marked = anchor.rootView.findViewById<ReaderView>(R.id.reader_page_view).getCurrentBookmarkPosition().isNotEmpty()
            content.findViewById<TextView>(R.id.reader_menu_more_bookmark).setText(if (marked) R.string.reader_remove_bookmark else R.string.reader_add_bookmark)
            popup.showAsDropDown(anchor, 0, 0, Gravity.END)
        }
    }
}
