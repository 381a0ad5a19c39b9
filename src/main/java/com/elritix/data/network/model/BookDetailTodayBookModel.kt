/*
 * Holds a list of BookListModel items, with the pos_id key read into posId; they default to an
 * empty list and 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookDetailTodayBookModel(
    val list: List<BookListModel> = emptyList(),
    @Json(name = "pos_id") val posId: Int = 0,
)
