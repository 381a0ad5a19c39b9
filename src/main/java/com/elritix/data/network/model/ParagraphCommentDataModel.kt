/*
 * Holds comment data for one paragraph; every property has a default, and the JSON key
 * is_exist_author fills isAuthor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParagraphCommentDataModel(
    @Json(name = "what_paragraph")
    val whatParagraph: Int = 0,
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "is_exist_author")
    val isAuthor: Boolean = false
)
