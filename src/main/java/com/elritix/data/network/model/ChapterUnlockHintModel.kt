/*
 * Holds a chapter's unlock hint: a Float discount with its text, tips, whether the book is new,
 * and prices. original_price and real_price are Ints while vip_price is a String, so each has to
 * be read as its own type; dedicated_premium and type are Ints.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ChapterUnlockHintModel(
    val discount: Float = 0f,
    @Json(name = "discount_text") val discountText: String = "",
    @Json(name = "read_tips") val readTips: String = "",
    @Json(name = "is_new_book") val isNewBook: Boolean = false,
    @Json(name = "original_price") val originalPrice: Int = 0,
    @Json(name = "vip_price") val vipPrice: String = "",
    @Json(name = "dedicated_premium") val dedicatedPremium: Int = 0,
    @Json(name = "real_price") val realPrice: Int = 0,
    @Json(name = "buy_vip_tips") val buyVipTips: String = "",
    val type: Int = 0,
)
