package com.elritix.data.network.model

import com.squareup.moshi.Json

/** One day of the check-in week; status is "signed" or "unsign". */
data class WelfareSignItemModel(
    @Json(name = "signed_day") val signedDay: Int = 0,
    val premium: Int = 0,
    @Json(name = "final_premium") val finalPremium: Int = 0,
    val status: String = "",
    @Json(name = "icon_url") val iconUrl: String = "",
    @Json(name = "in_activity") val inActivity: Boolean = false,
    val date: String = "",
)
