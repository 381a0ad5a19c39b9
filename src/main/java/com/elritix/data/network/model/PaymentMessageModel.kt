/*
 * Holds a payment reply: code, desc and message, coin and premium counts, an Int order_type, and
 * order_price kept as a String.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PaymentMessageModel(
    val code: Int = 0,
    val desc: String = "",
    val message: String = "",
    val coin: Int = 0,
    val premium: Int = 0,
    @Json(name = "order_type") val orderType: Int = 0,
    @Json(name = "order_price") val orderPrice: String = "",
)
