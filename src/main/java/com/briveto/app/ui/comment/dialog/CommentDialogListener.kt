package com.briveto.app.ui.comment.dialog

/** Told when the comment dialog has posted: its type, status, the text and the new comment's id. */
interface CommentDialogListener {
    fun onCommentPosted(type: Int, status: Int, commentContent: String, commentId: String)
}
