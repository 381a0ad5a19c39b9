/*
 * Holds an exchange offer: nad_id and nad_type are read into id and type, the key long into
 * freeAdTime and subtitle into subTitle; price is an Int.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeDataModel(
    @Json(name = "nad_id") val id: Int = 0,
    @Json(name = "nad_type") val type: Int = 0,
    val price: Int = 0,
    @Json(name = "long") val freeAdTime: Int = 0,
    val title: String = "",
    @Json(name = "subtitle") val subTitle: String = "",
)
