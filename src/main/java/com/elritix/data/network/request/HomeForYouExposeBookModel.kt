/*
 * One exposed book: its id as a string, subclass_id and rec_type, all required with no defaults.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeForYouExposeBookModel(
    @Json(name = "book_id") val bookId: String,
    @Json(name = "subclass_id") val subclassId: Int,
    @Json(name = "rec_type") val recType: Int,
)
