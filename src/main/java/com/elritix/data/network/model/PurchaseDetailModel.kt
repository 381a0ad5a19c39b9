package com.elritix.data.network.model

import com.squareup.moshi.Json

/** One top-up (v1/user.charge): the coins bought and the bonus coins given with them, when, and what was paid. */
class PurchaseDetailModel(
    @JvmField @Json(name = "coin") val coin: Int = 0,
    @JvmField @Json(name = "premium") val bonus: Int = 0,
    /** Seconds. */
    @JvmField @Json(name = "add_time") val time: Int = 0,
    @JvmField @Json(name = "price") val price: Float = 0f,
    @JvmField @Json(name = "currency") val currency: String = ""
)
