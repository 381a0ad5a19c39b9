/*
 * Holds one ranking choice: data type, id and title, the two icons from icon_url and
 * icon_url_active, and rank_type as a String.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RankingSelectModel(
    @Json(name = "data_type") val dataType: Int = 0,
    @Json(name = "rank_id") val rankId: Int = 0,
    @Json(name = "rank_title") val rankTitle: String = "",
    @Json(name = "icon_url") val iconUrl: String = "",
    @Json(name = "icon_url_active") val iconUrlActive: String = "",
    @Json(name = "rank_type") val rankType: String = "",
)
