/*
 * Wraps the JSON "list" array of AuthorModel entries, defaulting to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowedAuthorsModel(
    @Json(name = "list")
    val list: List<AuthorModel> = emptyList()
)
