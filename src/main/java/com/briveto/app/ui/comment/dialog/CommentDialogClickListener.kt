/*
 * Handles clicks in a CommentDetailDialog, with kind choosing the action. Kind 0 clears state and
 * reloads the comments, kind 1 dismisses the dialog, and any other kind opens a reply to the
 * dialog's parent comment. Every branch reports the click through trackViewOnClick after its
 * action.
 */
package com.briveto.app.ui.comment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.FragmentActions

class CommentDialogClickListener(val fragment: CommentDetailDialog, val kind: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(kind){
            0 -> {
                fragment.mStateHelper.clearState()
                fragment.viewModel.reload(true)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                fragment.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                //输入框点击对评论进行的回复
                val comment = fragment.mParentComment
                // With no parent comment, the click is only tracked and no reply dialog opens.
                if (comment == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                } else {
                    // flag true makes CommentDialogAction kind 0 use the "text_box" source when
                    // the comment's id matches retryLazy's value.
                    FragmentActions.runAction(
                        fragment,
                        CommentDialogAction(
                            comment,
                            fragment,
                            true,
                            0
                        )
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }
    }
}
