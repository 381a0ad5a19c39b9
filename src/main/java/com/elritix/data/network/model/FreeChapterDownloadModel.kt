/*
 * Holds one chapter's id, number, price and limit, read from the JSON keys named in each
 * annotation, all defaulting to zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreeChapterDownloadModel(
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_num") val chapterNum: Int = 0,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "chapter_limit") val limit: Int = 0
)
