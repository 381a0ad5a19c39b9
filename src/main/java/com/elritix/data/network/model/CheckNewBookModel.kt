/*
 * Holds a book's new-book state: the flag, new_book_limit_time read into the Long time, and vote
 * and reward counts. Each count comes twice, as an Int and as a String under a fuzzy_ key;
 * book_month_ticket is also a String.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckNewBookModel(
    @Json(name = "is_new_book") val isNewBook: Boolean = false,
    @Json(name = "new_book_limit_time") val time: Long = 0L,
    @Json(name = "vote_number") val voteNumber: Int = 0,
    @Json(name = "fuzzy_vote_number") val fuzzyVoteNumber: String = "",
    @Json(name = "reward_num") val rewardNum: Int = 0,
    @Json(name = "fuzzy_reward_num") val fuzzyRewardNum: String = "",
    @Json(name = "book_month_ticket") val bookMonthTicket: String = "",
)
