/*
 * Reads expand_content into content, which is required, so a missing or null value makes the parse
 * throw.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedExpandBookModel(
    @Json(name = "expand_content") val content: ExpandBookModel,
)
