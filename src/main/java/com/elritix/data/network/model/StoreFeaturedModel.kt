/*
 * Holds one featured store block read by Moshi, mapping snake_case keys to properties; every
 * property has a default, so absent keys give empty strings, zero or empty lists.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StoreFeaturedModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "action_name")
    val actionName: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "action")
    val action: String = "",
    @Json(name = "books")
    val books: List<BookModel> = listOf(),
    @Json(name = "banners")
    val banners: List<BannerModel> = listOf(),
    @Json(name = "pos_id")
    val posId: Int = 0
)
