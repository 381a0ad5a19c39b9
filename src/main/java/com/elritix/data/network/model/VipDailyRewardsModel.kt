/*
 * A VIP daily reward: its text, premium name, description and whether already received.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class VipDailyRewardsModel(
    val reward: String = "",
    @Json(name = "premium_name") val premiumName: String = "",
    @Json(name = "has_received") val hasReceived: Boolean = false,
    val desc: String = "",
)
