/*
 * Holds one entry of a batch subscription: book and chapter ids, the chapter title, and the
 * cost_time key read into the Long time, 0 when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSubscribeDetailModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "cost_time") val time: Long = 0L,
    @Json(name = "chapter_title") val chapterTitle: String = "",
)
