/*
 * Holds a book shown on an end page: counts, labels, author, intro, the last and continue chapter
 * ids, cover, chapters, score and tags. Every property has a default, so any subset of keys
 * parses; cover is the only nullable one.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/**
 * Counts come in mixed types: word_count, read_number and total_rows are Ints, score is a Float
 * and total_pv is a String, so total_pv must be parsed before it can be compared with the Int
 * counts.
 */
data class EndPageBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "word_count") val wordCount: Int = 0,
    val label: String = "",
    val status: Int = 0,
    @Json(name = "subclass_id") val subclassId: Int = 0,
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "short_intro") val shortIntro: String = "",
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    val name: String = "",
    @Json(name = "book_addon_icon") val bookAddonIcon: String = "",
    val intro: String = "",
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "read_number") val readNumber: Int = 0,
    val cover: ImageModel? = null,
    @Json(name = "total_rows") val totalRows: Int = 0,
    @Json(name = "pos_id") val posId: Int = 0,
    @Json(name = "continue_chapter_id") val continueChapterId: Int = 0,
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "recommend_text") val recommendText: String = "",
    val chapters: List<EndPageChapterModel> = emptyList(),
    val score: Float = 0f,
    @Json(name = "total_pv") val totalPv: String = "",
    @Json(name = "book_tags") val bookTags: List<String> = emptyList(),
)
