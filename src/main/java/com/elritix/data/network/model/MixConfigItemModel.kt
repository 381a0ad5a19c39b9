/*
 * Describes one ad type entry parsed from JSON, with the ad types mixed under it and an integer
 * switch.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As a plain class rather than a data class, instances compare by reference.
 */
@JsonClass(generateAdapter = true)
class MixConfigItemModel(
    @Json(name = "adtype")
    val adType: String = "",
    @Json(name = "mix_adtype")
    val mixAdType: List<String> = listOf(),
    @Json(name = "switch")
    val switchFlag: Int = 0
)
