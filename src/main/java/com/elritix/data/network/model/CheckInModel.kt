package com.elritix.data.network.model

import com.squareup.moshi.Json

/** The answer to a check-in: the premium it gave, the streak of days and the balance after it. */
data class CheckInModel(
    val premium: Int = 0,
    val days: Int = 0,
    @Json(name = "sign_in") val signIn: Boolean = false,
    val balance: BalanceModel? = null,
)
