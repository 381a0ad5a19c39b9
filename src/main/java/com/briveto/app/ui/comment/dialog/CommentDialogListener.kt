package com.briveto.app.ui.comment.dialog

/** Told when the comment dialog has posted a comment: its type, status, text and the new comment's id. */
interface CommentDialogListener {
    fun onCommentPosted(type: Int, status: Int, commentContent: String, commentId: String)
}
