/*
 * Holds a chapter's author note from JSON; the key "id" fills chapterId and "chapter_note" fills
 * authorWord, and every property defaults to zero or an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterAuthorWordModel(
    @Json(name = "id") val chapterId: Int = 0,
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "author_avatar") val authorAvatar: String = "",
    @Json(name = "chapter_note") val authorWord: String = ""
)
