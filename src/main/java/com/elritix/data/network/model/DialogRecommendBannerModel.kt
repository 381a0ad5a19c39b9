/*
 * Holds a banner's url, title and image_url. All three are required, so a reply lacking any one of
 * them fails to parse.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DialogRecommendBannerModel(
    val url: String,
    val title: String,
    @Json(name = "image_url") val imageUrl: String,
)
