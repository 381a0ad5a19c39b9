/*
 * Describes a free book entry with its cover, identifiers, name, score, category name and three
 * Long fields, each mapped to a snake_case JSON key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so a partially filled object still builds, and only bookCover may
 * be null.
 */
@JsonClass(generateAdapter = true)
data class FreeBookModel(
    @Json(name = "book_cover")
    val bookCover: BookCoverModel? = null,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "book_score")
    val bookScore: Double = 0.0,
    @Json(name = "book_update")
    val bookUpdate: Long = 0,
    @Json(name = "class_name")
    val className: String = "",
    @Json(name = "limit_end_time")
    val limitEndTime: Long = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "subclass_id")
    val subclassId: Int = 0,
    @Json(name = "update_time")
    val updateTime: Long = 0
)
