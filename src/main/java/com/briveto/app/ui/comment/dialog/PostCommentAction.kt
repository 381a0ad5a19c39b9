/*
 * Deferred action tied to one comment position in the comment-list sheet. Built through the first
 * constructor (mode 0), it opens a post-comment dialog: a new post when the comment is null,
 * otherwise a type 4 reply to that comment. Built through the second (mode 1), it pushes the
 * position and comment onto the view model's showSubject.
 */
package com.briveto.app.ui.comment.dialog

import dialogs.CommentDialogs as ActionConsumer
import androidx.compose.runtime.snapshots.b0
import app.comment.Comment

class PostCommentAction private constructor(
    private val mode: Int,
    private val fragment: CommentListDialogFragment,
    private val position: Int,
    private val comment: Comment?
) : () -> Unit {

    /**
     * The two public constructors differ only in parameter order, and that order alone selects the
     * mode.
     */
    constructor(comment: Comment?, fragment: CommentListDialogFragment, position: Int) : this(
        0,
        fragment, position, comment
    )

    constructor(fragment: CommentListDialogFragment, position: Int, comment: Comment?) : this(
        1,
        fragment, position, comment
    )

    override fun invoke() {
        // Mode 0 opens the post dialog, otherwise the comment is handed to the view model.
        when (mode) {
            0 -> {
                // A null comment means a new post that uses the sheet's own type, title and
                // subtitle.
                val postCommentDialog = if (comment == null) {
                    ActionConsumer.createPostCommentDialog(
                        fragment.commentType,
                        fragment.bookId,
                        fragment.chapterId,
                        fragment.replyCount,
                        fragment.paragraphIndex,
                        nightMode = fragment.isNightMode,
                        title = fragment.commentTitle,
                        from_position = fragment.commentSubtitle
                    )

                } else {
                    // Replying to an existing comment uses type 4, addresses the author's nick,
                    // comment id and user id, and tags the source by whether the sheet shows
                    // chapter comments (type 2) or paragraph comments.
                    ActionConsumer.createPostCommentDialog(
                        4,
                        fragment.bookId,
                        fragment.chapterId,
                        fragment.replyCount,
                        fragment.paragraphIndex,
                        comment.userNick,
                        comment.commentId,
                        userId = comment.userId,
                        nightMode = fragment.isNightMode,
                        from_position = if (fragment.commentType == 2) {
                            "chapter_comment"
                        } else {
                            "paragraph_comment"
                        }
                    )
                }
                // The presenter is set before show, built from the same fragment, comment and
                // position that this action holds.
                postCommentDialog.mPresenter = (
                    b0(
                        fragment,
                        comment,
                        position,
                        10
                    )
                )
                postCommentDialog.show(
                    fragment.childFragmentManager,
                    "PostCommentDialogFragment"
                )
            }
            else -> {
                val viewModel = fragment.viewModel
                // comment!! requires a non-null comment in mode 1; a null one throws here.
                viewModel.showSubject.onNext(Pair(position, comment!!))

            }
        }
    }
}
