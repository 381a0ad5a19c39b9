/*
 * Holds a group of books with a position id and title, parsed from JSON; every field has a
 * default, so absent keys are allowed.
 */
package com.elritix.data.search.network.model

import com.elritix.data.network.model.SearchBookModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchHotBookModel(
    @Json(name = "pos_id") val posId: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "books") val books: List<SearchBookModel> = emptyList()
)
