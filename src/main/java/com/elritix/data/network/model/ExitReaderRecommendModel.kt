/*
 * Holds recommended books from the JSON "list" key, which is empty when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExitReaderRecommendModel(
    @Json(name = "list")
    val list: List<ExitReaderRecommendBookModel> = emptyList()
)
