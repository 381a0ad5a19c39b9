/*
 * Holds a JSON-mapped record of class_id, class_name and is_checked, and each property has a
 * default, so missing keys still decode.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PreferModel(
    @Json(name = "class_id")
    val classId: Int = 0,
    @Json(name = "class_name")
    val className: String = "",
    @Json(name = "is_checked")
    val isChecked: Int = 0
)
