/*
 * The check-in week: one WelfareSignItemModel per day, a background cover, today's and tomorrow's
 * premium texts and today's date.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class WelfareSignModel(
    @Json(name = "welfare_list") val welfareList: List<WelfareSignItemModel> = emptyList(),
    @Json(name = "bg_cover") val bgCover: String = "",
    @Json(name = "today_premium") val todayPremium: String = "",
    @Json(name = "tomorrow_premium") val tomorrowPremium: String = "",
    @Json(name = "today_date") val todayDate: String = "",
)
