/*
 * Handles clicks in the comment detail dialog by type: 0 clears the state view and reloads the
 * comments, 1 dismisses the dialog, and any other value runs PostCommentAction through
 * requireLoginAndRun. Each branch reports the click to the analytics helper after its action.
 */
package com.briveto.app.ui.comment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.BaseBottomSheetFragment.Companion.requireLoginAndRun
import comments.CommentsViewModel

class CommentDetailClickListener(
    val dialog: CommentListDialogFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = dialog
                // The state view is cleared before reloading, so an earlier error or empty view
                // does not stay on screen.
                fragment.mStateHelper.clearState()
                CommentsViewModel.reload(fragment.viewModel, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }

            1 -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }

            else -> {
                val fragment = dialog
                fragment.requireLoginAndRun(PostCommentAction(null, fragment, 0))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
        }
    }
}
