/*
 * The chosen class ids, sent as class_ids; required, with no default.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReadPrefersModel(
    @Json(name = "class_ids") val classIds: IntArray,
)
