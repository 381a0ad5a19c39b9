/*
 * Describes one recommended book as decoded from JSON. It is the element type of the data list in
 * Recommend2Model, and every property has a default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * The list adapter in Recommend2ModelJsonAdapter asks Moshi for this type when it decodes the
 * "data" key.
 */
@JsonClass(generateAdapter = true)
data class RecommendBookModel(
    @Json(name = "book_id")
    val id: Int = 0,
    @Json(name = "book_name")
    val name: String = "",
    @Json(name = "book_intro")
    val intro: String = "",
    @Json(name = "read_book_text")
    val readBookText: String = "",
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "total_pv")
    val totalPv: String = "0",
    @Json(name = "traceId")
    val traceId: String = ""
)
