/*
 * Holds a titled list of ranked books, empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RankingBookListModel(
    val list: List<RankBookModel> = emptyList(),
    val title: String = "",
)
