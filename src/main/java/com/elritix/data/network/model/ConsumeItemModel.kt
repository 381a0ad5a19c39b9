/*
 * Declares a Moshi-readable model whose price defaults to 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConsumeItemModel(
    @Json(name = "price") val price: Int = 0
)
