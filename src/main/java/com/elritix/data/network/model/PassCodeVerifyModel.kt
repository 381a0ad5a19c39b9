package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PassCodeVerifyModel(
    @Json(name = "book_id") val bookId: Int,
    @Json(name = "deep_link") val deepLink: String,
    @Json(name = "kol_id") val kolId: Int,
)
