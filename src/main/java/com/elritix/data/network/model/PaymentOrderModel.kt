/*
 * Holds a payment order: String id and sku_id, coin and premium counts, a Double price, Long
 * create and expiry times, status with its text, channel and paypal_url. Every key is optional,
 * with a 0 or empty default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PaymentOrderModel(
    val id: String = "",
    @Json(name = "sku_id") val skuId: String = "",
    val coin: Int = 0,
    val premium: Int = 0,
    val price: Double = 0.0,
    @Json(name = "create_time") val createTime: Long = 0L,
    val status: Int = 0,
    @Json(name = "status_desc") val statusDesc: String = "",
    @Json(name = "expiry_time") val expiryTime: Long = 0L,
    val channel: String = "",
    @Json(name = "paypal_url") val paypalUrl: String = "",
)
