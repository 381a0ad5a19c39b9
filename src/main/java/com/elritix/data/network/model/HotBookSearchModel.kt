/*
 * Holds a list of books together with a pos_id, and both keys are required when decoding.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HotBookSearchModel(

    @Json(name = "books")
    val books: List<BookModel>,

    @Json(name = "pos_id")
    val posId: Int,
)
