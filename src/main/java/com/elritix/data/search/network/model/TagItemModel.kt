/*
 * Pairs a tag name with a book count from the JSON keys tag_name and book_num; neither has a
 * default.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagItemModel(
    @Json(name = "tag_name") val tagName: String,
    @Json(name = "book_num") val bookNum: Int
)
