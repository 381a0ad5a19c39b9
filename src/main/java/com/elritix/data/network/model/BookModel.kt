/*
 * Describes the JSON shape of one book record for Moshi. Each constructor property is bound by
 * @Json to a snake_case key, and several Kotlin names differ from their keys: "length" becomes
 * shortStoryFlag and "book_addon_icon" becomes bookTag. Every property has a default, so a key
 * missing from the payload keeps that default instead of failing the parse. The nested objects
 * cover and author map to ImageModel and AuthorModel and stay null when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * Codegen builds this class's adapter at compile time. Most defaults are empty strings, 0 or
 * false, but totalPv defaults to the string "0" and coverStatus to 1. Code that checks for unset
 * values must allow for these two. rankGroupId, rankType and dataId are the only non-object
 * properties that can be null.
 */
@JsonClass(generateAdapter = true)
data class BookModel(
    @Json(name = "book_id") val id: Int = 0,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "book_name") val name: String = "",
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "book_label") val label: String = "",
    @Json(name = "book_intro") val intro: String = "",
    @Json(name = "book_short_intro") val shortIntro: String = "",
    @Json(name = "book_tags") val tags: String = "",
    @Json(name = "book_update") val updateTime: Long = 0,
    @Json(name = "book_chapters") val chapterCount: Int = 0,
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "book_words") val wordCount: Int = 0,
    @Json(name = "book_status") val status: Int = 0,
    @Json(name = "class_name") val className: String = "",
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "whole_subscribe") val wholeSubscribe: Boolean = false,
    @Json(name = "vote_number") val voteNumber: Int = 0,
    @Json(name = "read_num") val readNumber: Int = 0,
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "evaluation") val evaluation: String = "",
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "book_score") val score: Float = 0f,
    @Json(name = "book_addon_icon") val bookTag: String = "",
    @Json(name = "book_create_time") val createTime: Long = 0,
    @Json(name = "copyright") val copyright: String = "",
    @Json(name = "isOriginal") val isOriginal: Int = 0,
    @Json(name = "age_class") val ageClass: String = "",
    @Json(name = "author_info") val author: AuthorModel? = null,
    @Json(name = "total_pv") val totalPv: String = "0",
    @Json(name = "vip_book_label") val vipBookLabel: Int = 0,
    @Json(name = "book_vip") val bookVip: Int = 0,
    @Json(name = "is_vip_preempt") val isVipPreempt: Int = 0,
    @Json(name = "rank_group_id") val rankGroupId: Int? = null,
    @Json(name = "rank_type") val rankType: String? = null,
    @Json(name = "data_id") val dataId: String? = null,
    @Json(name = "source_total_pv") val sourceTotalPv: Int = 0,
    @Json(name = "length") val shortStoryFlag: Int = 0,
    @Json(name = "cover_status") val coverStatus: Int = 1,
    @Json(name = "trace_id") val traceId: String = "",
)
