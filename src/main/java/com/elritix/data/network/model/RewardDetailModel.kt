/*
 * Holds one reward record: id, a Long cost_time, the coin and premium spent from cost_coin and
 * cost_premium, the book's id and name, and prize text. Every key is optional.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardDetailModel(
    val id: Int = 0,
    @Json(name = "cost_time") val costTime: Long = 0L,
    @Json(name = "cost_coin") val costCoin: Int = 0,
    @Json(name = "cost_premium") val costPremium: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "prize_desc") val prizeDesc: String = "",
)
