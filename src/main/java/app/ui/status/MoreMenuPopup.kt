package app.ui.status

import android.content.Context
import android.view.View
import android.widget.PopupWindow

/** A drop-down menu: its popup window holds the menu's layout, whose entries take click listeners by id. */
class MoreMenuPopup(context: Context) {
    val popupWindow = PopupWindow(context)

    fun setItemClickListener(id: Int, listener: View.OnClickListener) {
        popupWindow.contentView.findViewById<View>(id).setOnClickListener(listener)
    }
}
