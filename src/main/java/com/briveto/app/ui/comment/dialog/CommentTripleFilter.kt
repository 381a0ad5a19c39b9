/*
 * Matches comments whose commentId equals the triple's second element as an Int; for example, 7.9
 * becomes 7. Kind never changes the result.
 */
package com.briveto.app.ui.comment.dialog

import app.comment.Comment
import kotlin.Triple
import kotlin.jvm.functions.Function1

class CommentTripleFilter(val triple: Triple<*,*,*>, val kind: Int) : Function1<Comment, Boolean> {
    override fun invoke(it: Comment) =when(kind){
        0 -> it.commentId== (triple.second as Number).toInt()
        else -> it.commentId== (triple.second as Number).toInt()
    }
}
