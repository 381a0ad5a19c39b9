/*
 * Holds a book id with the Int chapter ids listed under chapter_ids, which is empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ShieldBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_ids") val chapterIds: List<Int> = emptyList(),
)
