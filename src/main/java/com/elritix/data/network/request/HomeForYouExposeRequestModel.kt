/*
 * Request body pairing a section number with a list of books sent under show_list.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HomeForYouExposeRequestModel(
    @Json(name = "section") val section: Int,
    @Json(name = "show_list") val books: List<HomeForYouExposeBookModel>
)
