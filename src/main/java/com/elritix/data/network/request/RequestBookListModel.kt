/*
 * Request body holding a section number, a top id and a list of last ids, each required and
 * non-null.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequestBookListModel(
    @Json(name = "section")
    val section: Int,
    @Json(name = "top_sd_id")
    val topId: String,
    @Json(name = "last_sd_ids")
    val lastIds: List<String>
)
