/*
 * Handles clicks for both the delete dialog and a recommend item through one listener class. The
 * kind picks the branch, and the branch casts delegate to its expected type. Every branch ends by
 * reporting the click to the analytics helper.
 */
package com.briveto.app.ui.library

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DialogClickListener(
    val delegate: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The delegate type must match the kind, or the cast throws ClassCastException.
        when (kind) {
            0 -> {
                val dialog = delegate as DeleteLibraryDialog
                dialog.binding!!.checkbox.isChecked = !dialog.binding!!.checkbox.isChecked
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                (delegate as DeleteLibraryDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                val dialog = delegate as DeleteLibraryDialog
                // The checkbox is read before dismiss, so the callback gets the state the user
                // left.
                dialog.onConfirm(dialog.binding!!.checkbox.isChecked)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // Any kind other than 0 to 2 lands here, and a null listener means nothing is
                // invoked.
                val item = delegate as LibraryRecommendItem
                item.listener?.invoke(item.book, item.recommend)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
