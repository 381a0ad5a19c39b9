package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One row of the store's home page. content holds the row's books ("data", as in RecommendModel);
 * a row of template "tj" shows them shuffled.
 */
data class StoreRecommendModel(
    val id: Int = 0,
    val name: String = "",
    val hint: String = "",
    val template: String = "",
    @Json(name = "data") val content: List<BookModel> = emptyList(),
    @Json(name = "more_url") val moreUrl: String = "",
    @Json(name = "more_target") val moreTarget: String = "",
    val tabs: List<RankNameModel> = emptyList(),
    val channels: List<ChannelModel> = emptyList(),
    val genres: List<StoreCategoryNewModel> = emptyList(),
    @Json(name = "limit_time") val limitTime: Long = 0L,
    @Json(name = "free_time") val freeTime: Long = 0L,
)
