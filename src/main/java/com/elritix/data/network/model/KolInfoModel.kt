/*
 * Links an id to a book_id and a deep_link, which default to 0 and an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class KolInfoModel(
    val id: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "deep_link") val deepLink: String = "",
)
