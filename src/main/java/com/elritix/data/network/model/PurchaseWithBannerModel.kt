/*
 * Holds a purchase response: a list of products, defaulting to empty, and an optional banner that
 * is absent by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseWithBannerModel(
    @Json(name = "data")
    val data: List<PurchaseProductModel> = emptyList(),
    @Json(name = "banner")
    val banner: LinkBannerModel? = null
)
