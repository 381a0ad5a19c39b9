/*
 * Holds one rewarding user's row: user id, count num, cost_time as a Long, avatar, prize text,
 * name, ranking, and VIP level and type. Every key is optional and falls back to 0 or an empty
 * string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BookRewardModel(
    @Json(name = "user_id") val userId: Int = 0,
    val num: Int = 0,
    @Json(name = "cost_time") val costTime: Long = 0L,
    @Json(name = "avatar_url") val avatarUrl: String = "",
    @Json(name = "prize_desc") val prizeDesc: String = "",
    val name: String = "",
    val ranking: Int = 0,
    @Json(name = "user_vip_level") val userVipLevel: Int = 0,
    @Json(name = "user_vip_type") val userVipType: Int = 0,
)
