/*
 * Holds the hot search words decoded from the required words key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HotSearchWordsModel(
    @Json(name = "words")
    val words: List<String>,
)
