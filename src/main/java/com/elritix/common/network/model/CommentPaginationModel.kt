package com.elritix.common.network.model

import com.squareup.moshi.Json

/** A page of comments with its totals, and the server's code and message. */
data class CommentPaginationModel<T>(
    val code: Int = 0,
    val message: String = "",
    val comment: List<T> = emptyList(),
    val total: Int = 0,
    val offset: Int = 0,
    val limit: Int = 0,
    @Json(name = "comment_info") val commentInfo: T? = null,
)
