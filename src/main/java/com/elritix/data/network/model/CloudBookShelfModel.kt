/*
 * Describes one book entry on a cloud bookshelf, binding each property to its JSON key through
 * @Json. Every property has a default, so a missing key leaves an empty string, a zero or a null
 * cover instead of causing a failure.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * generateAdapter makes Moshi's code generator build this class's adapter, and Moshi then uses it
 * for each element of the items list read by the folder adapter.
 */
@JsonClass(generateAdapter = true)
data class CloudBookShelfModel(
    @Json(name = "tid")
    val tId: String = "",
    @Json(name = "name")
    val bookName: String = "",
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "book_status")
    val bookStatus: Int = 0,
    @Json(name = "book_update")
    val bookUpdate: Long = 0L,
    @Json(name = "book_chapters")
    val bookChapters: Int = 0,
    @Json(name = "last_chapter_id")
    val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = "",
    @Json(name = "isGive")
    val isGive: Int = 0,
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "book_score")
    val bookScore: String = "",
    @Json(name = "badge_text")
    val badgeText: String = "",
    @Json(name = "badge_color")
    val badgeColor: String = "",
    @Json(name = "order")
    val order: Float = 0f,
    @Json(name = "order_file")
    val orderFile: Float = 0f,
    @Json(name = "top")
    val top: Int = 0,
    @Json(name = "vip_book_label")
    val vipBookLabel: Int = 0,
    @Json(name = "total_pv")
    val totaPv: String = "",
    @Json(name = "class_name")
    val className: String = "",
    @Json(name = "subclass_name")
    val subclassName: String = "",
    @Json(name = "book_checked")
    val bookChecked: Int = 0,
    @Json(name = "source_total_pv")
    val sourceTotalPv: Int = 0
) : CloudBookModel()
