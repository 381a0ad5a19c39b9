/*
 * Runs one of three actions on a comment in the book detail fragment, picked by mode when the
 * instance is invoked. Mode 0 asks the fragment's detail view model to load the replies for the
 * comment at position. Mode 1 opens a reply dialog addressed to the comment's author. Any other
 * mode pushes the position and comment into the view model's like subject. The three-argument
 * constructor always uses mode 1.
 */
package com.briveto.app.ui.bookdetail

import com.briveto.app.ui.comment.dialog.PostCommentDialog
import dialogs.CommentDialogs
import app.comment.Comment

class CommentActionLambda(
    val fragment: BookDetailFragment,
    val position: Int,
    val comment: Comment,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> fragment.detailViewModel.loadCommentReplies(
                position,
                comment.commentId
            )
            // Opens the reply dialog for the comment
            1 -> {
                // Integer.parseInt throws NumberFormatException when fragment.bookId is not a
                // decimal integer, so in that case no dialog is built or shown.
                val postCommentDialog: PostCommentDialog = CommentDialogs.newInstance(
                    4,
                    Integer.parseInt(fragment.bookId),
                    0,
                    0,
                    0,
                    comment.userNick,
                    comment.userId,
                    0,
                    comment.commentId,
                    false,
                    null,
                    "details",
                    null,
                    21656
                )
                postCommentDialog.mPresenter = (
                    androidx.compose.runtime.snapshots.b0(
                        comment,
                        fragment,
                        position,
                        8
                    )
                )
                postCommentDialog.show(
                    fragment.childFragmentManager,
                    "PostCommentDialogFragment"
                )
            }
            else -> {
                fragment.detailViewModel.likeActionSubject.onNext(Pair(position, comment))
            }
        }
    }

    constructor(
        fragment: BookDetailFragment,
        comment: Comment,
        position: Int
    ) : this(fragment, position, comment, 1)
}
