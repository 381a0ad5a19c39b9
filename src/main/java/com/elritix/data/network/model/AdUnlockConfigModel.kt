/*
 * Wraps the ad_num count as adPageNum, which defaults to 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdUnlockConfigModel(
    @Json(name = "ad_num") val adPageNum: Int = 0
)
