/*
 * Holds the top reward entries, with the reward count both as an Int and as a String from
 * fuzzy_reward_num.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RewardTopThreeModel(
    val list: List<RewardTopThreeItemModel> = emptyList(),
    @Json(name = "reward_num") val rewardNum: Int = 0,
    @Json(name = "fuzzy_reward_num") val fuzzyRewardNum: String = "",
)
