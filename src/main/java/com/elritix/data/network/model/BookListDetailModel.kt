/*
 * Reads the info key into list. It has no default, so a missing or null info fails the generated
 * adapter's parse.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookListDetailModel(
    @Json(name = "info") val list: ListDetailModel,
)
