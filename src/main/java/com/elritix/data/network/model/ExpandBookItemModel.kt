/*
 * Holds one chapter's id, title and content from JSON, with zero or empty defaults for absent
 * keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExpandBookItemModel(
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "chapter_title")
    val chapterTitle: String = "",
    @Json(name = "content")
    val content: String = ""
)
