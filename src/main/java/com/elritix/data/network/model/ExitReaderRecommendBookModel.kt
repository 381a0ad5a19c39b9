/*
 * Describes one recommended book as Moshi reads it from JSON, mapping snake_case keys to
 * properties. Every property has a default, so a key missing from the payload yields zero, empty
 * text, a null cover, or a status of 1.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
data class ExitReaderRecommendBookModel(
    @Json(name = "book_id")
    val id: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "subclass_name")
    val subclass: String = "",
    @Json(name = "book_status")
    val status: Int = 1,
    @Json(name = "book_words")
    val words: Int = 0,
    @Json(name = "book_tags")
    val tags: String = "",
    @Json(name = "total_pv")
    val totalPv: String = "",
    @Json(name = "source_total_pv")
    val sourceTotalPv: Int = 0,
    @Json(name = "chapter1_content")
    val content: String = "",
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "book_intro")
    val bookIntro: String = ""
)
