/*
 * Maps the sd_-prefixed JSON keys of a recommended book list onto properties that all have
 * defaults, so any key may be omitted.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * Moshi resolves this class to RecommendBookListModelJsonAdapter; renaming either breaks that
 * lookup.
 */
@JsonClass(generateAdapter = true)
data class RecommendBookListModel(
    @Json(name = "sd_id")
    val id: Int = 0,
    @Json(name = "sd_title")
    val title: String = "",
    @Json(name = "sd_book_count")
    val count: Int = 0,
    @Json(name = "total_pv")
    val totalPv: String = "0",
    @Json(name = "source_total_pv")
    val sourceTotalPv: Int = 0,
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "subclass_list")
    val subclassName: List<String> = listOf(),
    @Json(name = "sd_type")
    val type: Int = 1
)
