package com.elritix.data.network.model

import com.squareup.moshi.Json

/** The social account's profile that the Facebook sign-in reports, kept per user in the preferences. */
data class SnsUserInfoModel(
    @Json(name = "id") val id: String,
    @Json(name = "email") val email: String,
    @Json(name = "nick_name") val nickName: String?,
    @Json(name = "avatar") val avatar: String?
)
