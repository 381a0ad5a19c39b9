/*
 * Holds a list of ranking tabs, empty when the key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RankingTabListModel(
    val list: List<RankingTabModel> = emptyList(),
)
