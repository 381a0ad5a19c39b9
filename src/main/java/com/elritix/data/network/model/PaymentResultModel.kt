package com.elritix.data.network.model

import com.squareup.moshi.Json

/** A recharge result: RechargeSuccessModel's values with the store and order they belong to. */
data class PaymentResultModel(
    val status: Int = 0,
    val coin: Int = 0,
    val premium: Int = 0,
    @Json(name = "store_id") val storeId: String = "",
    @Json(name = "order_id") val orderId: String = "",
)
