/*
 * Reads is_receive as an Int, which is 0 when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PraiseBenefitModel(
    @Json(name = "is_receive") val isReceive: Int = 0,
)
