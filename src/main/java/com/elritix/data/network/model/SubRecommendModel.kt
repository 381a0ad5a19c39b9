/*
 * A titled group of store rows, read from the JSON key data into recommends.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubRecommendModel(
    val title: String = "",
    @Json(name = "data") val recommends: List<StoreRecommendModel> = emptyList(),
)
