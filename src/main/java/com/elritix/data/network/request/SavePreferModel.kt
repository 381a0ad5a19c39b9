/*
 * Network request model of optional preference type ids and a section, each defaulting to null.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SavePreferModel(
    @Json(name = "user_pref_type_ids") val ids: IntArray? = null,
    @Json(name = "section") val section: Int? = null
)
