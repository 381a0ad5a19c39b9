/*
 * Holds the result of a pass code check: book id, deep link and kol id. The properties are var, so
 * holders can change them after parsing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PassCodeVerifyModel(
    @Json(name = "book_id") var bookId: Int = 0,
    @Json(name = "deep_link") var deepLink: String = "",
    @Json(name = "kol_id") var kolId: Int = 0,
)
