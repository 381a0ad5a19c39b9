/*
 * The id of the stored comment, read from comment_id, empty when the key is missing.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json

data class PostedCommentModel(
    @Json(name = "comment_id") val id: String = "",
)
