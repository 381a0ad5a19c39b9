/*
 * Request body carrying a section, a page number and a limit, all required Ints.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequestMyBookListModel(
    @Json(name = "section")
    val section: Int,
    @Json(name = "page")
    val page: Int,
    @Json(name = "limit")
    val limit: Int
)
