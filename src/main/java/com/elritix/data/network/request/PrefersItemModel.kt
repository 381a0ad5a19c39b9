/*
 * One preference tag, its value and type, both required strings with no defaults.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrefersItemModel(
    @Json(name = "tag_value") val tagValue: String,
    @Json(name = "tag_type") val tagType: String,
)
