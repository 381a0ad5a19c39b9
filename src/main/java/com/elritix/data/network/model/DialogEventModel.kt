/*
 * Holds one prize of a dialog event. No property has a default and none is nullable, so the
 * generated adapter rejects JSON that lacks any of the nine keys or holds null in one.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DialogEventModel(
    @Json(name = "prize_id") val prizeId: Int,
    @Json(name = "prize_name") val prizeName: String,
    @Json(name = "prize_condition") val prizeCondition: String,
    @Json(name = "reward_value") val rewardValue: Int,
    @Json(name = "valid_day") val validDay: Int,
    @Json(name = "prize_status") val prizeStatus: Int,
    val desc: String,
    @Json(name = "event_id") val eventId: Int,
    val img: String,
)
