/*
 * Holds two consumption items, read from auto_read and audiobook. A missing key gives a
 * ConsumeItemModel built from its defaults, never null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsumeModel(
    @Json(name = "auto_read") val autoRead: ConsumeItemModel = ConsumeItemModel(),
    @Json(name = "audiobook") val audioBook: ConsumeItemModel = ConsumeItemModel(),
)
