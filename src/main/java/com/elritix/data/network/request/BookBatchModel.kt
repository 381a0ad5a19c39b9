/*
 * Request body pairing a "book_id" integer array, empty by default, with an optional nullable
 * "spread_shield" flag.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookBatchModel(
    @Json(name = "book_id")
    val ids: IntArray = intArrayOf(),
    @Json(name = "spread_shield")
    val shield: Boolean? = null
)
