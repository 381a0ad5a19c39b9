/*
 * Holds discount, discount relief and whole subscribe values, each defaulting to zero or empty
 * when its JSON key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TipsChapterDownloadModel(
        @Json(name = "discount") val discount: Float = 0f,
        @Json(name = "discount_relief") val discountRelief: String = "",
        @Json(name = "whole_subscribe") val wholeSubscribe: Int = 0
)
