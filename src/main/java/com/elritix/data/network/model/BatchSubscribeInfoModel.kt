/*
 * Holds a title range, a count, prices, a premium, a discount and discount text under the JSON
 * keys given by @Json, and each property falls back to an empty string or zero when its key is
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSubscribeInfoModel(
    @Json(name = "start_chapter_title")
    val startChapterTitle: String = "",
    @Json(name = "end_chapter_title")
    val endChapterTitle: String = "",
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "origin_price")
    val price: Int = 0,// 原价
    @Json(name = "real_price")
    val discountPrice: Int = 0,// 实付价
    @Json(name = "dedicated_premium")
    val dedicatedPremium: Int = 0,
    @Json(name = "discount")
    val discount: Float = 0.0f,// 折扣
    @Json(name = "discount_relief")
    val discountText: String = "", //折扣文案
)
