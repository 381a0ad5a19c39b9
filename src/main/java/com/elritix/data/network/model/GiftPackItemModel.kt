/*
 * Moshi-mapped record for one gift-pack entry, keyed by JSON names such as prize_id; any absent
 * field falls back to 0 or an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftPackItemModel(
    @Json(name = "day") val day: Int = 0,
    @Json(name = "icon") val icon: String = "", // 图标
    @Json(name = "id") val id: Int = 0,
    @Json(name = "num") val num: Int = 0, // 数量
    @Json(name = "prize_id") val prizeId: Int = 0, // 奖品ID
)
