/*
 * Maps readding_idle_timeout to an Int that is -1 when the key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReaderModel(
    @Json(name = "readding_idle_timeout")
    val readingIdleTimeout: Int = -1
)
