/*
 * Holds a badge's state: whether to show it, its message and the multiparty flag, plus counts from
 * unread_num and max_reward_value; each is 0, false or empty when missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BadgeItemModel(
    val show: Boolean = false,
    val message: String = "",
    val multiparty: Boolean = false,
    @Json(name = "unread_num") val unreadNum: Int = 0,
    @Json(name = "max_reward_value") val maxRewardValue: Int = 0,
)
