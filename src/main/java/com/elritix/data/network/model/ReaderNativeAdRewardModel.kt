/*
 * Data class mapping ads_click_id and reward_num to Ints, each 0 when its key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReaderNativeAdRewardModel(
    @Json(name = "ads_click_id")
    val id: Int = 0,
    @Json(name = "reward_num")
    val reward: Int = 0
)
