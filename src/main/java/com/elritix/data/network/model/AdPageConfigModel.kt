/*
 * Ad page settings read from ad_num, mandatory_num and mandatory_long.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each key fills a differently named field, and every field is 0 when its key is missing.
 */
@JsonClass(generateAdapter = true)
data class AdPageConfigModel(
    @Json(name = "ad_num") val adPageNum: Int = 0,
    @Json(name = "mandatory_num") val adStayInterval: Int = 0,
    @Json(name = "mandatory_long") val adStayTime: Int = 0,
)
