/*
 * Moshi model for book_month_ticket and user_month_ticket, defaulting to an empty string and zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoteMonTicketModel(
    @Json(name = "book_month_ticket")
    val bookMonthTicket: String = "",
    @Json(name = "user_month_ticket")
    val userMonthTicket: Int = 0
)
