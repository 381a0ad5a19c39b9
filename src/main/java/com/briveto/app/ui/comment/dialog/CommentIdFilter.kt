/*
 * Matches a comment against a fixed one by commentId. Every kind runs the same comparison, so kind
 * never changes the result; for example, ids 7 and 7 give true.
 */
package com.briveto.app.ui.comment.dialog

import app.comment.Comment
import kotlin.jvm.functions.Function1

class CommentIdFilter(val comment: Comment, val kind: Int) : Function1<Comment, Boolean> {
    override fun invoke(it: Comment) =
        when(kind){
            0 -> it.commentId == comment.commentId
            1 -> it.commentId == comment.commentId
            2 -> it.commentId == comment.commentId
            else -> it.commentId == comment.commentId
        }
}
