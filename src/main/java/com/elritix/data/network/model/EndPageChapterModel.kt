/*
 * Holds a chapter id, title and content, defaulting to 0 and empty strings when absent from JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndPageChapterModel(
    @Json(name = "chapter_id") val chapter_id: Int = 0,
    @Json(name = "chapter_title") val chapter_title: String = "",
    @Json(name = "content") val content: String = ""
)
