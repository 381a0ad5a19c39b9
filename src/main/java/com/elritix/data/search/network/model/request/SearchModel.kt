/*
 * Search query body whose Kotlin names differ from the JSON keys for tag (book_tag), categoryId
 * (class_id) and subcategoryId (subclass_id). Absent keys take defaults: offset 0, keyword "",
 * sectionFilter an empty array, and null for the rest.
 */
package com.elritix.data.search.network.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchModel(
    @Json(name = "offset") val offset: Int = 0,
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "keyword") val keyword: String? = "",
    @Json(name = "section") val section: String? = null,
    @Json(name = "is_vip_book") val isVipBook: Int? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "order") val order: Int? = null,
    @Json(name = "book_tag") val tag: String? = null,
    @Json(name = "group_id") val groupId: String? = null,
    @Json(name = "class_id") val categoryId: String? = null,
    @Json(name = "subclass_id") val subcategoryId: String? = null,
    @Json(name = "free") val free: Int? = null,
    @Json(name = "words") val words: Int? = null,
    @Json(name = "update") val update: Int? = null,
    @Json(name = "section_filter") val sectionFilter: IntArray = intArrayOf()
)
