/*
 * Holds a ranking's id, name and deep link, read from rank_id, rank_name and deep_link.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RankNameModel(
    @Json(name = "rank_id") val rankId: Int = 0,
    @Json(name = "rank_name") val rankName: String = "",
    @Json(name = "deep_link") val deepLink: String = "",
)
