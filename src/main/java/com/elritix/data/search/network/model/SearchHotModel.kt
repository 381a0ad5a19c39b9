package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing words key gives an empty list, while an explicit null fails.
 */
@JsonClass(generateAdapter = true)
data class SearchHotModel(
    @Json(name = "words") val words: List<String> = emptyList()
)
