/*
 * Describes a premium book: its cover, id, name, premium flag value and status, as named in the
 * JSON keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only bookCover has no default, so Kotlin callers must always pass it, even as null.
 */
@JsonClass(generateAdapter = true)
data class PremiumBookModel(
    @Json(name = "book_cover")
    val bookCover: BookCoverModel?,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",

    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "status")
    val status: Int = 0
)
