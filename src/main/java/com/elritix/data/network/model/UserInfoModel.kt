package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * UserInfo network Model
 */
@JsonClass(generateAdapter = true)
data class UserInfoModel(
    @Json(name = "user_id")
    val id: Int = 0,
    @Json(name = "user_nick")
    val name: String = "",
    @Json(name = "user_avatar")
    val avatar: String = "",
    @Json(name = "user_vip_level")
    val vipLevel: Int = 0,
    @Json(name = "user_vip_type")
    val vipType: Int = 0
)
