package com.elritix.data.network.model

import com.squareup.moshi.Json

/** One day of the check-in week: its day number, reward and whether it is signed. */
data class WelfareSignItemModel(
    @Json(name = "signed_day") val signedDay: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "final_premium") val finalPremium: Int = 0,
    @Json(name = "status") val status: String = "",
    @Json(name = "icon_url") val iconUrl: String = "",
    @Json(name = "in_activity") val inActivity: Boolean = false,
    @Json(name = "date") val date: String = "",
)
