/*
 * Handles a click for a comment on one of four comment screens, chosen by fragmentKind, by casting
 * the held fragment to that screen's type and showing a NoticeDialog on its child fragment
 * manager. Comparing the author's userId with AppGlobals.getCount() picks between a delete dialog
 * and a block dialog. Either dialog stores a DetailActionRunnable or a BlockUserAction as its
 * onCancel value, built from commentId, replyId and a screen code. After the dialog is requested,
 * the screen's helper object is activated and the click goes to Sensors analytics.
 */
package com.briveto.app.ui.bookdetail

import androidx.fragment.app.Fragment
import android.view.View
import app.core2.AppGlobals
import app.dialog.NoticeDialog
import androidx.core.os.bundleOf
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.comment.CommentFragment
import com.briveto.app.ui.comment.dialog.CommentDetailDialog
import com.briveto.app.ui.comment.dialog.CommentListDialogFragment

// Own comments get the delete dialog, other users' comments the block-user dialog.
class CommentActionClickListener constructor(
    private val userId: Int,
    private val fragment: Fragment,
    private val commentId: Int,
    private val replyId: Int,
    private val fragmentKind: Int
) : View.OnClickListener {

    /**
     * Every branch keeps one order: build and show the dialog, call activate() on the screen's
     * nullable helper, then report the click. activate() runs right after the show request, before
     * the user has answered, and is skipped when the helper is null.
     */
    override fun onClick(v: View) {
        // Kinds 0, 1 and 2 pick their own screen, and every other value, negative ones included,
        // falls to the else branch. The `as` casts are not checked against the kind, so a fragment
        // of another type throws ClassCastException.
        when (fragmentKind) {
            0 -> {
                val detailFragment = fragment as BookDetailFragment
                // The ids are compared as Ints: userId 42 against 42 shows the delete dialog, and
                // 43 shows the block dialog.
                if (userId == AppGlobals.getCount()) {
                    // getString needs the fragment attached to a context. childFragmentManager
                    // below likewise throws IllegalStateException when it is not attached.
                    val title: String = detailFragment.getString(R.string.comment_delete_title)
                    val message: String = detailFragment.getString(R.string.comment_delete_desc)
                    val cancel: String = detailFragment.getString(R.string.cancel)
                    val confirm: String = detailFragment.getString(R.string.delete)
                    val dialog = NoticeDialog()
                    // bundleOf seeds the title and description, and the two button labels go in
                    // with putString. The Bundle becomes the dialog's arguments before show,
                    // because a Fragment's arguments cannot be replaced once its state is saved.
                    val args = bundleOf("dia_title" to title, "dia_desc" to message)
                    args.putString("dia_negative", cancel)
                    args.putString("dia_positive", confirm)
                    dialog.arguments = args
                    // The last argument, 0 here, equals this branch's kind, and the same code goes
                    // to BlockUserAction below.
                    val action = DetailActionRunnable(detailFragment, commentId, replyId, 0)
                    // The action is only stored as the dialog's onCancel value; nothing in this
                    // listener runs it.
                    dialog.onCancel = action
                    // DialogFragment.show commits a fragment transaction under the tag
                    // "DetailDeleteCommentDialog", so the dialog is not yet on screen when the
                    // lines after the if run.
                    dialog.show(detailFragment.childFragmentManager, "DetailDeleteCommentDialog")
                } else {
                    // BlockUserAction takes the user id as a String, so 42 is passed as "42".
                    val targetUserId = userId.toString()
                    val title: String = detailFragment.getString(R.string.block)
                    val message: String = detailFragment.getString(R.string.dialog_block_desc)
                    // The block dialog uses the cancel_cap and confirm_cap labels rather than
                    // cancel and delete.
                    val cancel: String = detailFragment.getString(R.string.cancel_cap)
                    val confirm: String = detailFragment.getString(R.string.confirm_cap)
                    val dialog = NoticeDialog()
                    val args = bundleOf("dia_title" to title, "dia_desc" to message)
                    args.putString("dia_negative", cancel)
                    args.putString("dia_positive", confirm)
                    dialog.arguments = args
                    val action = BlockUserAction(detailFragment, commentId, replyId, targetUserId, 0)
                    dialog.onCancel = action
                    // Unlike the delete path, this one goes through NoticeDialog.showDialog and
                    // sets no tag here.
                    NoticeDialog.showDialog(dialog, detailFragment.childFragmentManager)
                }

                detailFragment.loadingHelper?.activate()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // Same flow as kind 0 for CommentFragment, with screen code 1 and presenter as the
            // helper that gets activated.
            1 -> {
                val commentFragment = fragment as CommentFragment
                if (userId == AppGlobals.getCount()) {
                    val title: String = commentFragment.getString(R.string.comment_delete_title)
                    val message: String = commentFragment.getString(R.string.comment_delete_desc)
                    val cancel: String = commentFragment.getString(R.string.cancel)
                    val confirm: String = commentFragment.getString(R.string.delete)
                    val dialog = NoticeDialog()
                    val args = bundleOf("dia_title" to title, "dia_desc" to message)
                    args.putString("dia_negative", cancel)
                    args.putString("dia_positive", confirm)
                    dialog.arguments = args
                    val action = DetailActionRunnable(commentFragment, commentId, replyId, 1)
                    dialog.onCancel = action
                    dialog.show(commentFragment.childFragmentManager, "DetailDeleteCommentDialog")
                } else {
                    val targetUserId = userId.toString()
                    val title: String = commentFragment.getString(R.string.block)
                    val message: String = commentFragment.getString(R.string.dialog_block_desc)
                    val cancel: String = commentFragment.getString(R.string.cancel_cap)
                    val confirm: String = commentFragment.getString(R.string.confirm_cap)
                    val dialog = NoticeDialog()
                    val args = bundleOf("dia_title" to title, "dia_desc" to message)
                    args.putString("dia_negative", cancel)
                    args.putString("dia_positive", confirm)
                    dialog.arguments = args
                    val action = BlockUserAction(commentFragment, commentId, replyId, targetUserId, 1)
                    dialog.onCancel = action
                    NoticeDialog.showDialog(dialog, commentFragment.childFragmentManager)
                }

                commentFragment.presenter?.activate()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // Same flow for CommentDetailDialog, which is itself a fragment, so its own child
            // fragment manager hosts the NoticeDialog; the screen code is 2 and eventHelper is
            // activated.
            2 -> {
                val dialogFragment = fragment as CommentDetailDialog
                if (userId == AppGlobals.getCount()) {
                    val title: String = dialogFragment.getString(R.string.comment_delete_title)
                    val message: String = dialogFragment.getString(R.string.comment_delete_desc)
                    val cancel: String = dialogFragment.getString(R.string.cancel)
                    val confirm: String = dialogFragment.getString(R.string.delete)
                    val dialog = NoticeDialog()
                    val args = bundleOf("dia_title" to title, "dia_desc" to message)
                    args.putString("dia_negative", cancel)
                    args.putString("dia_positive", confirm)
                    dialog.arguments = args
                    val action = DetailActionRunnable(dialogFragment, commentId, replyId, 2)
                    dialog.onCancel = action
                    dialog.show(dialogFragment.childFragmentManager, "DetailDeleteCommentDialog")
                } else {
                    val targetUserId = userId.toString()
                    val title: String = dialogFragment.getString(R.string.block)
                    val message: String = dialogFragment.getString(R.string.dialog_block_desc)
                    val cancel: String = dialogFragment.getString(R.string.cancel_cap)
                    val confirm: String = dialogFragment.getString(R.string.confirm_cap)
                    val dialog = NoticeDialog()
                    val args = bundleOf("dia_title" to title, "dia_desc" to message)
                    args.putString("dia_negative", cancel)
                    args.putString("dia_positive", confirm)
                    dialog.arguments = args
                    val action = BlockUserAction(dialogFragment, commentId, replyId, targetUserId, 2)
                    dialog.onCancel = action
                    NoticeDialog.showDialog(dialog, dialogFragment.childFragmentManager)
                }

                dialogFragment.eventHelper?.activate()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // Every kind other than 0, 1 and 2 arrives here, yet the actions always get screen
                // code 3, so kind 7 behaves exactly like kind 3.
                val dialogFragment = fragment as CommentListDialogFragment
                if (userId == AppGlobals.getCount()) {
                    val title: String = dialogFragment.getString(R.string.comment_delete_title)
                    val message: String = dialogFragment.getString(R.string.comment_delete_desc)
                    val cancel: String = dialogFragment.getString(R.string.cancel)
                    val confirm: String = dialogFragment.getString(R.string.delete)
                    val dialog = NoticeDialog()
                    val args = bundleOf("dia_title" to title, "dia_desc" to message)
                    args.putString("dia_negative", cancel)
                    args.putString("dia_positive", confirm)
                    dialog.arguments = args
                    val action = DetailActionRunnable(dialogFragment, commentId, replyId, 3)
                    dialog.onCancel = action
                    dialog.show(dialogFragment.childFragmentManager, "DetailDeleteCommentDialog")
                } else {
                    val targetUserId = userId.toString()
                    val title: String = dialogFragment.getString(R.string.block)
                    val message: String = dialogFragment.getString(R.string.dialog_block_desc)
                    val cancel: String = dialogFragment.getString(R.string.cancel_cap)
                    val confirm: String = dialogFragment.getString(R.string.confirm_cap)
                    val dialog = NoticeDialog()
                    val args = bundleOf("dia_title" to title, "dia_desc" to message)
                    args.putString("dia_negative", cancel)
                    args.putString("dia_positive", confirm)
                    dialog.arguments = args
                    val action = BlockUserAction(dialogFragment, commentId, replyId, targetUserId, 3)
                    dialog.onCancel = action
                    NoticeDialog.showDialog(dialog, dialogFragment.childFragmentManager)
                }

                dialogFragment.commentRepo?.activate()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
