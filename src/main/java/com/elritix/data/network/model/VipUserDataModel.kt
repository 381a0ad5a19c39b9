/*
 * Moshi model for the is_open, expiry_time and channel_code JSON keys; absent keys default to
 * false, 0 and an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipUserDataModel(
    @Json(name = "is_open")
    val isOpen: Boolean = false,
    @Json(name = "expiry_time")
    val expiryTime: Long = 0L,
    @Json(name = "channel_code")
    val openChannelCode: String = "",
)
