package com.elritix.data.network.model

import com.squareup.moshi.Json

/** One gift of premium coins (v1/user.premium): what it was for, how many, how many are left, and until when. */
class PremiumModel(
    @JvmField @Json(name = "id") val id: Int = 0,
    @JvmField @Json(name = "title") val title: String = "",
    @JvmField @Json(name = "premium") val premium: Int = 0,
    @JvmField @Json(name = "remain") val remain: Int = 0,
    /** 1 while the gift can be used, else expired. */
    @JvmField @Json(name = "status") val status: Int = 0,
    /** Seconds. */
    @JvmField @Json(name = "expiry_time") val deadline: Int = 0,
    /** Seconds. */
    @JvmField @Json(name = "add_time") val createdTime: Int = 0
)
