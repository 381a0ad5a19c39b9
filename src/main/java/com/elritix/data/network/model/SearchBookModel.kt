package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/** A book in search results, with the keys of the other book models. */
data class SearchBookModel(
    @Json(name = "book_id") val id: Int = 0,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "book_name") val name: String = "",
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "book_label") val label: String = "",
    @Json(name = "book_tags") val tags: String = "",
    @Json(name = "book_intro") val intro: String = "",
    @Json(name = "book_addon_icon") val bookTag: String = "",
    @Json(name = "book_words") val wordCount: Int = 0,
    @Json(name = "book_status") val status: Int = 0,
    @Json(name = "class_name") val className: String = "",
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "book_score") val bookScore: Float = 0F,
    @Json(name = "total_pv") val totalPv: String = "0",
    @Json(name = "vip_book_label") val vipBookLabel: Int = 0,
    @Json(name = "source_total_pv") val sourceTotalPv: Int = 0,
    val length: Int = 0,
    @Json(name = "trace_id") val traceId: String = "",
)
