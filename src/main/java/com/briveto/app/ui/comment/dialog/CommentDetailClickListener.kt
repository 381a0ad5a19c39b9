package com.briveto.app.ui.comment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
/* [detailc] waits on LoginHelper
import com.briveto.app.LoginHelper
*/
import comments.CommentsViewModel

/**
 * Type 0 retries loading and 1 closes the dialog. Any other value runs its action only through the
 * login check. Every branch records the click after its action.
 */
class CommentDetailClickListener(
    val dialog: CommentListDialogFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = dialog
                // The loading view is shown before the reload, so the error or empty view is
                // replaced right away.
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

            else -> throw IllegalStateException("[detailc] waits on LoginHelper and CommentDetailLoginAction (the list's write-a-comment row)")
            /* [detailc] waits on LoginHelper and CommentDetailLoginAction (the write-a-comment row)
            else -> {
                val fragment = dialog
                LoginHelper.requireLoginAndRun(fragment, CommentDetailLoginAction(null, fragment, 0))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            */
        }
    }
}
