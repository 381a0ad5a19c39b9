/*
 * Holds a list's summary fields read from the annotated JSON keys; every field has a default,
 * type's being 1.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookListInfoModel(
    @Json(name = "sd_id") val id: Int = 0,
    @Json(name = "sd_type") val type: Int = 1,
    @Json(name = "sd_title") val title: String = "",
    @Json(name = "sd_desc") val content: String = "",
    @Json(name = "collect_num") val collectNum: Int = 0,
    @Json(name = "like_num") val likeNum: Int = 0
)
