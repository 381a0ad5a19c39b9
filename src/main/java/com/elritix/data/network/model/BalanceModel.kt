/*
 * Holds balance counts as Ints: coin and premium, plus totals and remainders read from the
 * gold_total, gold_remain, cash_total and cash_remain keys; each defaults to 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BalanceModel(
    val coin: Int = 0,
    val premium: Int = 0,
    @Json(name = "gold_total") val goldTotal: Int = 0,
    @Json(name = "gold_remain") val goldRemain: Int = 0,
    @Json(name = "cash_total") val cashTotal: Int = 0,
    @Json(name = "cash_remain") val cashRemain: Int = 0,
)
