/*
 * Tag search request body; tags maps to the JSON key book_tags and defaults to "" when left out,
 * as offset defaults to 0.
 */
package com.elritix.data.search.network.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TagsSearchModel(
    @Json(name = "book_tags") val tags: String? = "",
    @Json(name = "section") val section: Int? = null,
    @Json(name = "offset") val offset: Int = 0,
    @Json(name = "limit") val limit: Int? = null

)
