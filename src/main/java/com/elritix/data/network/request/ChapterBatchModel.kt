/*
 * A book id plus a required array of its chapter ids.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json

data class ChapterBatchModel(
    @Json(name = "book_id") val bookId: Int,
    @Json(name = "chapter_ids") val chapterIds: IntArray,
)
