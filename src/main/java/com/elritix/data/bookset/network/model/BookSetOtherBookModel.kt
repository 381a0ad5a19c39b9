/*
 * Describes one book entry from the network: its ids, name, tags, status, category names, cover,
 * score, labels, counts and trace id. Every property has a default value.
 */
package com.elritix.data.bookset.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
data class BookSetOtherBookModel(
    @Json(name = "book_id") val id: Int = 0,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "book_name") val name: String = "",
    @Json(name = "book_tags") val tags: String = "",
    @Json(name = "book_status") val status: Int = 0,
    @Json(name = "class_name") val className: String = "",
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "book_score") val score: Float = 0f,
    @Json(name = "book_addon_icon") val bookTag: String = "",
    @Json(name = "vip_book_label") val vipBookLabel: Int = 0,
    @Json(name = "total_pv") val totalPv: String = "",
    @Json(name = "book_words") val bookWords: Int = 0,
    @Json(name = "volume_number") val volumeNumber: Int = 0,
    @Json(name = "book_inner_level") val bookInnerLevel: Int = 0,
    @Json(name = "traceId") val traceId: String = ""
)
