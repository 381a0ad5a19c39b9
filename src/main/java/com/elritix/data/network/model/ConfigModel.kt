/*
 * Declares the configuration model that Moshi reads from and writes to JSON, with each JSON key
 * mapped to a property that has its own default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so a missing key falls back to the value written here.
 */
@JsonClass(generateAdapter = true)
class ConfigModel(
    @Json(name = "pr2") val pr2: PersonalizedConfigModel = PersonalizedConfigModel(),
    @Json(name = "guessYouLikeType") val guessYouLikeType: Int = 1,
    @Json(name = "autoTurnPageNum") val autoTurnPageNum: Int = 3,
    @Json(name = "adsMove") val adsMove: Int = 0,
    @Json(name = "forcedAds") val forceAd: List<ForceAdModel> = listOf(),
    @Json(name = "kpAdsYc") val hotOpenAppAdDelay: Long = 0,
    @Json(name = "pr3Open") val homeForYouSwitch: Int = 0,
    @Json(name = "reader") val readerConfig: ReaderModel = ReaderModel(),
    @Json(name = "wz4") val wz4: Wz4Model = Wz4Model(),
)
