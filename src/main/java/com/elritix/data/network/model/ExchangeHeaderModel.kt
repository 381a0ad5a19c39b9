/*
 * Carries a price and a subtitle read from the JSON keys price and subtitle, each with a default
 * used when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExchangeHeaderModel(
    @Json(name = "price") val price: Int = 0,
    @Json(name = "subtitle") val subTitle: String = ""
)
