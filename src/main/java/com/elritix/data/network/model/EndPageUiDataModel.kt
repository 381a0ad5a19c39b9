/*
 * Holds the end-page data for one book as the server sends it: the book's identity and text, its
 * counters, an optional cover image and a list of chapter entries. Every property has a default,
 * so Moshi can build the object from JSON that leaves keys out.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use the generated EndPageUiDataModelJsonAdapter, which maps each
 * snake_case key below to the property of the same name.
 */
@JsonClass(generateAdapter = true)
data class EndPageUiDataModel(
    @Json(name = "book_id")
    val book_id: Int = 0,
    @Json(name = "book_name")
    val book_name: String = "",
    @Json(name = "author_name")
    val author_name: String = "",
    @Json(name = "book_status")
    val book_status: Int = 0,
    @Json(name = "section_id")
    val section_id: Int = 0,
    @Json(name = "num")
    val num: Int = 0,
    @Json(name = "book_label")
    val book_label: String = "",
    @Json(name = "book_words")
    val book_words: Int = 0,
    @Json(name = "book_intro")
    val book_intro: String = "",
    @Json(name = "book_short_intro")
    val book_short_intro: String = "",
    @Json(name = "class_name")
    val class_name: String = "",
    @Json(name = "subclass_name")
    val subclass_name: String = "",
    @Json(name = "total_rows")
    val total_rows: Int = 0,
    @Json(name = "book_cover")
    val book_cover: ImageModel? = null,
    @Json(name = "read_num")
    val read_num: Int = 0,
    @Json(name = "badge_text")
    val badge_text: String = "",
    @Json(name = "recommend_text")
    val recommend_text: String = "",
    @Json(name = "continue_chapter_id")
    val continue_chapter_id: Int = 0,
    @Json(name = "chapters")
    val chapters: List<EndPageChapterModel> = emptyList(),
)
