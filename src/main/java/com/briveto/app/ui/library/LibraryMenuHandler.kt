/*
 * Handles toolbar menu clicks and operation banner clicks for the library fragment. Edit and
 * cancel switch selection mode, toggling which menu items show and updating the folder view. More
 * fills the popup's remove row from the selected books and shows it under the toolbar. Edit,
 * cancel and more each pass the fragment's autoRefresh gate first, clearing the flag and pushing a
 * refresh before they act. A banner click goes through DeepLinkRouter; if the link is not handled,
 * the login screen opens instead.
 */
package com.briveto.app.ui.library

import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.domain.model.ActOperation
import com.xm.analytics.SensorsEvents
import app.core2.AppGlobals
import app.deeplink.DeepLinkRouter
import com.briveto.app.ui.login.LoginActivity
import app.listener.OperationListener

class LibraryMenuHandler(val fragment: LibraryFragment) :
    Toolbar.OnMenuItemClickListener, OperationListener {

    override fun onOperationClick(
        position: Int,
        data: Any?
    ) {
        // The result decides the path: tracking when the router handles the URL, login when it
        // does not.
        val handled = DeepLinkRouter().openUrlFromSource(
            fragment.requireContext(),
            (data as ActOperation).url,
            "library"
        )
        if (handled) {
            SensorsEvents.trackBannerClick(
                data.id.toString(),
                data.popPosition.toString(),
                data.eventId,
                data.groupId.toString(),
                AppGlobals.getCountText()
            )
        }
        if (!handled) {
            // The source page extra tells the login screen the request came from the library.
            val intent = LoginActivity.loginIntent(fragment.requireContext())
            intent.putExtra("source_page", "library")
            fragment.startActivity(intent)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.bookshelf_manager_edit -> {
                // With no items in selectAdapter, edit mode is not entered; the click is only
                // tracked.
                if (fragment.selectAdapter.data.size == 0) {
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    return true
                }
                // Same gate as in the other branches: the flag is cleared and a refresh is pushed
                // before the menu changes, so a repeat click before the flag is set again does
                // nothing.
                if (!fragment.autoRefresh) {
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    return true
                }
                fragment.autoRefresh = false
                fragment.viewModel.refreshSubject.onNext(true)
                // Entering edit mode hides history, edit and more and shows cancel; the cancel
                // branch below reverses all four.
                fragment.binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible =
                    false
                fragment.binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible =
                    false
                fragment.binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible =
                    false
                fragment.binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible =
                    true
                fragment.setSelectionMode(true)
                // The folder view is updated only when the folder background shows and the name
                // field cannot take focus.
                if (fragment.binding!!.bgFolderView.isVisible && !fragment.binding!!.etFolderName.isFocusable) {
                    fragment.updateFolderView(false, false, false)
                }
            }

            R.id.bookshelf_manager_cancel -> {
                if (!fragment.autoRefresh) {
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    // This is the only branch that reports the click as not consumed by returning
                    // false.
                    return false
                }
                fragment.autoRefresh = false
                fragment.viewModel.refreshSubject.onNext(true)
                fragment.binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible =
                    true
                fragment.binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible =
                    true
                fragment.binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible =
                    true
                fragment.binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible =
                    false
                fragment.setSelectionMode(false)
                if (fragment.binding!!.bgFolderView.isVisible && !fragment.binding!!.etFolderName.isFocusable) {
                    // The folder header is hidden before the folder view is rebuilt for normal
                    // mode.
                    fragment.binding!!.folderTop.visibility = View.INVISIBLE
                    fragment.updateFolderView(true, false, false)
                }
            }

            R.id.bookshelf_manager_more -> {
                if (!fragment.autoRefresh) {
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    return true
                }
                fragment.autoRefresh = false
                fragment.viewModel.refreshSubject.onNext(true)
                // Counts selected books flagged by bookUpdateState; for example 5 selected with 2
                // flagged gives 2, and an empty selection gives 0.
                val selected = if (fragment.selectAdapter.data.isEmpty()) {
                    0
                } else {
                    fragment.selectAdapter.data.count { it.bookShelf.bookUpdateState }
                }
                // The remove row shows only when at least one flagged book is selected, and its
                // label uses the plural form for that count.
                fragment.actionHandler.popupWindow.contentView.findViewById<View>(R.id.lib_remove)
                    .isVisible = selected > 0
                fragment.actionHandler.popupWindow.contentView.findViewById<AppCompatTextView>(
                    R.id.lib_remove_text
                ).text = fragment.resources.getQuantityString(R.plurals.library_remove_mark, selected)
                fragment.actionHandler.popupWindow.run {
                    // Wrap-content size makes the popup measure to its content before it drops
                    // down from the toolbar's end edge.
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    width = WindowManager.LayoutParams.WRAP_CONTENT
                    showAsDropDown(fragment.binding!!.toolbar, 0, 0, Gravity.END)
                }
            }
        }
        // Menu ids not matched above also reach this point, are tracked and are reported as
        // consumed.
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }

}
