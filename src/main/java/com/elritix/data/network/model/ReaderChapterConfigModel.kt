/*
 * Holds reader config. ad_page_num defaults to 0, but ad_page and ad_unlock have no defaults, so
 * the parse throws if either is missing or null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReaderChapterConfigModel(
    @Json(name = "ad_page_num") val adPageNum: Int = 0,
    @Json(name = "ad_page") val adPageConfig: AdPageConfigModel,
    @Json(name = "ad_unlock") val adUnlockConfig: AdUnlockConfigModel,
)
