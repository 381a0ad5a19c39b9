/*
 * Holds two Long times and two Boolean switches; missing times default to 0 and missing switches
 * default to true.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdSwitchModel(
    @Json(name = "before_time") val beforeTime: Long = 0,
    @Json(name = "today_time") val todayTime: Long = 0,
    @Json(name = "real_switch") val realSwitch: Boolean = true,
    @Json(name = "today_switch") val todaySwitch: Boolean = true,
)
