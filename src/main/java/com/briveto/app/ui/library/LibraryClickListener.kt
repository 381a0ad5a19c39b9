/*
 * Handles clicks on library screen controls, choosing the work by the integer action passed in.
 * Action 0 emits a loading state, 1 pushes a refresh and opens history, 2 updates menu visibility
 * and opens search, 3 asks for confirmation before removing marks, and any other value opens
 * chapter download management. Every branch, including the early exit, reports the click to the
 * analytics helper.
 */
package com.briveto.app.ui.library

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.NoticeDialog
import app.util4.AppUtils
import androidx.core.os.bundleOf
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.download.manage.ChapterDownloadManageActivity
import com.briveto.app.ui.history.HistoryActivity
import kotlinx.coroutines.launch

class LibraryClickListener(
    val fragment: LibraryFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // lifecycleScope ties the coroutine to the fragment's lifecycle, so
                // emitLoadingState is cancelled if the fragment is destroyed first.
                fragment.lifecycleScope.launch {
                    fragment.emitLoadingState()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            1 -> {
                // autoRefresh works as a gate: while it is false, the click is only tracked and
                // nothing else happens.
                if (!fragment.autoRefresh) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // The flag is cleared before the refresh is pushed, so a second tap before the
                // flag is set again stops at the gate above.
                fragment.autoRefresh = false
                fragment.viewModel.refreshSubject.onNext(true)
                HistoryActivity.start(fragment.requireContext())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            2 -> {
                fragment.updateMenuVisibility()
                AppUtils.openSearch(fragment.requireContext())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            3 -> {
                val text = fragment.getString(R.string.tips)
                val message = fragment.getString(R.string.library_remove_mark_desc)
                val leftText = fragment.getString(R.string.cancel_cap)
                val rightText = fragment.getString(R.string.remove_cap)
                // The title, description and button labels reach the dialog only through these
                // argument keys.
                val dialog = NoticeDialog().apply {
                    arguments = bundleOf("dia_title" to text, "dia_desc" to message).apply {
                        putString("dia_negative", leftText)
                        putString("dia_positive", rightText)
                    }
                    // Only the cancel path is wired here; it runs LibraryFragmentAction with type
                    // 9.
                    onCancel = {
                        LibraryFragmentAction(
                            fragment,
                            9
                        ).invoke()
                    }
                }
                NoticeDialog.showDialog(dialog, fragment.childFragmentManager)
                // The popup is dismissed after the dialog is shown, which takes the popup off
                // screen while the dialog is up.
                fragment.actionHandler.popupWindow.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                // This branch catches every action other than 0 to 3.
                ChapterDownloadManageActivity.start(fragment.requireContext(), 0)
                fragment.actionHandler.popupWindow.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
