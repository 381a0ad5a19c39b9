/*
 * Holds one recommendation block read from JSON. Its "pos_id" key fills postId, and any key that
 * is left out takes its empty or zero default.
 */
package com.elritix.data.bookset.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSetRecommendModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "list") val list: List<BookSetOtherBookModel> = emptyList(),
    @Json(name = "pos_id") val postId: Int = 0,
)
