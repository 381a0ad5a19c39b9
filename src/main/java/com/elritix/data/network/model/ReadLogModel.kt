/*
 * Holds a reading record: book and chapter ids, the chapter title, an Int position, and read_time
 * as a Long.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ReadLogModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    val position: Int = 0,
    @Json(name = "read_time") val readTime: Long = 0L,
)
