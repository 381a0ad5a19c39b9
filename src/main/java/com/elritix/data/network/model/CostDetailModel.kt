/*
 * Plain data holder mapped to snake_case JSON keys. Note that discountCoin reads reduction_coin
 * and batch reads is_batch as an Int.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All nine properties have defaults, so any key may be missing.
 */
@JsonClass(generateAdapter = true)
data class CostDetailModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "cost_time")
    val costTime: Long = 0L,
    @Json(name = "chapter_title")
    val chapterTitle: String = "",
    @Json(name = "reduction_coin")
    val discountCoin: Int = 0,
    @Json(name = "is_batch")
    val batch: Int = 0
)
