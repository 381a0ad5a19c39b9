/*
 * Pairs an author with a follow flag; when a JSON field is absent it falls back to an empty
 * AuthorModel or false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorFollowStatusModel(
    @Json(name = "author")
    val author: AuthorModel = AuthorModel(),
    @Json(name = "followStatus")
    val followStatus: Boolean = false
)
