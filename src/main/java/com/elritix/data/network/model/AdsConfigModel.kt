/*
 * Holds the ad configuration's update time and its list of ad items; missing keys give 0 and an
 * empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsConfigModel(
    @Json(name = "update_time") val updateTime: Long = 0,
    @Json(name = "ads") val ads: List<AdConfigItemModel> = emptyList(),
)
