/*
 * Holds four Int counts and a list of BookSetDetailModel items read from JSON under matching keys,
 * each defaulting to zero or an empty list when its key is absent.
 */
package com.elritix.data.bookset.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSetPurchaseInfoModel(
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "dedicated_premium") val dedicatedPremium: Int = 0,
    @Json(name = "list") val list: List<BookSetDetailModel> = listOf(),
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "total") val total: Int = 0,
)
