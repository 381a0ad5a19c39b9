/*
 * Describes a book subscription payload. Each snake_case JSON key maps to a property with its own
 * default, so any key may be missing from a response, and Moshi reads and writes it through the
 * generated adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so Kotlin also emits a synthetic constructor that takes a bit
 * mask of the defaults to apply; the adapter calls it when keys are missing.
 */
@JsonClass(generateAdapter = true)
data class BookSubscriptionModel(
    @Json(name = "chapter_ids")
    val chapterIds: IntArray = intArrayOf(),
    @Json(name = "free_limit_time")
    val freeLimitTime: Long = 0,
    @Json(name = "discount_time")
    val discountTime: Long = 0,
    @Json(name = "discount_relief")
    val discountRelief: String = "",
    @Json(name = "whole_subscribe")
    val wholeSubscrpition: Boolean = false,
    @Json(name = "book_vip")
    val bookVip: Int = 0,
    @Json(name = "discount")
    val discount: String = "",
    @Json(name = "whole_original_price")
    val originalPrice: String = "",
    @Json(name = "whole_price")
    val realPrice: String = "",
    @Json(name = "vip_whole_price")
    val vipPrice: String = "",
    @Json(name = "user_vip_expiry")
    val vipExpiry: Int = 0,
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "dedicated_premium")
    val dedicatedPremium: Int = 0,
)
