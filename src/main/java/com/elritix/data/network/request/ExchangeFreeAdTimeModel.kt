/*
 * An ad id, sent as ad_id, and a type; both required.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json

data class ExchangeFreeAdTimeModel(
    @Json(name = "ad_id") val adId: Int,
    val type: Int,
)
