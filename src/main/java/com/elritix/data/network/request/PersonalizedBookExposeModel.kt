/*
 * Maps a required section number and a required book_ids string list to Kotlin properties.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PersonalizedBookExposeModel(
    @Json(name = "section")
    val section: Int,
    @Json(name = "book_ids")
    val ids: List<String>
)
