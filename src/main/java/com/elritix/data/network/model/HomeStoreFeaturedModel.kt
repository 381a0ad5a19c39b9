/*
 * Holds one store-featured section decoded from JSON. Every field has a default, so absent keys
 * still decode.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The adapter applies these defaults only for absent keys, and an explicit null fails.
 */
@JsonClass(generateAdapter = true)
class HomeStoreFeaturedModel(

    @Json(name = "recommend")
    val recommend: List<StoreFeaturedModel> = emptyList(),

    @Json(name = "books")
    val books: List<SelectedModel> = emptyList(),

    @Json(name = "type")
    val type: Int = 0,

    @Json(name = "section")
    val section: String = "",

    @Json(name = "offset")
    val offset: Int = 0,

    @Json(name = "limit")
    val limit: Int = 0,
)
