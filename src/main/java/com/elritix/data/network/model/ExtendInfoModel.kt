/*
 * Maps the is_like and is_collect JSON keys onto two flags, each false when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtendInfoModel(

    @Json(name = "is_like")
    val isLike: Boolean = false,

    @Json(name = "is_collect")
    val isCollect: Boolean = false
)
