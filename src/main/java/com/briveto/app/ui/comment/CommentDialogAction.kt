package com.briveto.app.ui.comment

import androidx.compose.runtime.snapshots.b0
import dialogs.CommentDialogs
import app.comment.Comment

/**
 * The two constructors differ only in parameter order, and that order selects the mode. (fragment,
 * position, comment) gives mode 0, the like, and (fragment, comment, position) gives mode 1, the
 * reply dialog. Swapping arguments changes the behaviour.
 */
class CommentDialogAction : () -> Unit {
    @JvmField val mode: Int
    @JvmField val fragment: CommentFragment
    @JvmField val position: Int
    @JvmField val comment: Comment

    constructor(fragment: CommentFragment, position: Int, comment: Comment) {
        mode = 0
        this.fragment = fragment
        this.position = position
        this.comment = comment
    }

    constructor(fragment: CommentFragment, comment: Comment, position: Int) {
        mode = 1
        this.fragment = fragment
        this.comment = comment
        this.position = position
    }

    override fun invoke() {
        val mode = this.mode
        val position = this.position
        val comment = this.comment
        val fragment = this.fragment
        when (mode) {
            0 -> {
                val viewModel = fragment.viewModel
                // Keep the pair ordered as (position, comment): CommentEventHandler mode 5 casts
                // second to Comment.
                viewModel.inputSubject.onNext(Pair(position, comment))
            }
            else -> {
                // Throws NumberFormatException if bookId is not numeric.
                val bookId = Integer.parseInt(fragment.bookId)
                val commentId = comment.commentId
                val userId = comment.userId
                val dialog = CommentDialogs.newInstance(
                    4, bookId, 0, 0, 0, comment.userNick, userId, 0, commentId,
                    false, null, "comment_all", null, 23704
                )
                dialog.mPresenter = b0(comment, fragment, position, 9)
                dialog.show(fragment.childFragmentManager, "CommentDialogFragment")
            }
        }
    }
}
