/*
 * Keyword search request with filters: an absent offset becomes 0 and an absent keyword an empty
 * string, while every other field defaults to null. Three JSON names differ from their property
 * names: book_tag maps to tag, class_id to categoryId, and subclass_id to subcategoryId.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchModel(
    @Json(name = "offset") val offset: Int = 0,
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "keyword") val keyword: String? = "",
    @Json(name = "section") val section: Int? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "order") val order: Int? = null,
    @Json(name = "book_tag") val tag: String? = null,
    @Json(name = "group_id") val groupId: String? = null,
    @Json(name = "class_id") val categoryId: String? = null,
    @Json(name = "subclass_id") val subcategoryId: String? = null,
    @Json(name = "free") val free: Int? = null,
    @Json(name = "words") val words: Int? = null,
    @Json(name = "update") val update: Int? = null
)
