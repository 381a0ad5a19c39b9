/*
 * Holds one personalized book entry parsed from JSON, in which every key is optional. Missing keys
 * fall back to zero, empty strings, a book status of 1, a default-constructed ChapterPreModel, or
 * null for the cover.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * Only cover may be null; total_pv arrives as a string, while source_total_pv is an integer.
 */
@JsonClass(generateAdapter = true)
data class PersonalizedBookItemModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "chapter_pre4")
    val chapterPre4: ChapterPreModel = ChapterPreModel(),
    @Json(name = "chapter1_content")
    val chapter1Content: String = "",
    @Json(name = "book_status")
    val bookStatus: Int = 1,
    @Json(name = "subclass_name")
    val subclassName: String = "",
    @Json(name = "book_tags")
    val tags: String = "",
    @Json(name = "book_intro")
    val intro: String = "",
    @Json(name = "total_pv")
    val totalPv: String = "",
    @Json(name = "source_total_pv")
    val sourceTotalPv: Int = 0,
    @Json(name = "subclass_id")
    val subclassId: Int = 0
)
