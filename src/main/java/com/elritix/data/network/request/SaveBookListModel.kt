/*
 * Request body with a section, a title, an optional sd_desc text and a list of book ids; only
 * content may be null.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SaveBookListModel(
    @Json(name = "section")
    val section: Int,
    @Json(name = "sd_title")
    val title: String,
    @Json(name = "sd_desc")
    val content: String?,
    @Json(name = "bids")
    val bookIds: List<Int>
)
