/*
 * Holds ad settings as Ints: read_min is read into readTime, beside duration and probability; each
 * defaults to 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForceAdModel(
    @Json(name = "read_min") val readTime: Int = 0,
    val duration: Int = 0,
    val probability: Int = 0,
)
