/*
 * Request body carrying a section, a page number and book ids sent under remove_bids.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HomeForYouRequestModel(@Json(name = "section") val section: Int,
                             @Json(name = "page") val page: Int,
                             @Json(name = "remove_bids") val ids: List<Int>)
