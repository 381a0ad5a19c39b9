/*
 * Holds one tag entry whose snake_case JSON keys map onto its properties; every property has a
 * default, so an object missing any key still decodes.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ItemModel(
    @Json(name = "is_select")
    val isSelect: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "tag_title")
    val tagTitle: String = "",
    @Json(name = "tag_type")
    val tagType: Int = 0,
    @Json(name = "tag_value")
    val tagValue: String = ""
)
