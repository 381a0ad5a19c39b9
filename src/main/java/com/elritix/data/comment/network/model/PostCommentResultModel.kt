package com.elritix.data.comment.network.model

/** The answer to a posted comment: the server's code and message, and the comment it stored. */
data class PostCommentResultModel(
    val code: Int = 0,
    val message: String = "",
    val comment: PostedCommentModel? = null,
)
