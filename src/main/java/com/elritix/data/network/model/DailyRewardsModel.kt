/*
 * Holds a title and description pair, both empty by default.
 */
package com.elritix.data.network.model

data class DailyRewardsModel(
    val title: String = "",
    val desc: String = "",
)
