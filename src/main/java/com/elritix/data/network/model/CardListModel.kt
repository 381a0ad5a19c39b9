/*
 * Holds one card entry decoded from JSON, mapping snake_case keys to Kotlin properties; every
 * property has a default, so a missing key yields zero or an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardListModel(
    @Json(name = "daily_receive") val dailyReceive: Int = 0,
    @Json(name = "product_id") val productId: String = "",
    @Json(name = "expired") val expired: Long = 0,
    @Json(name = "card_type") val cardType: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "status") val status: String = "",
    @Json(name = "remain_days") val remainDays: Int = 0
)
