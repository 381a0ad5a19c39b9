/*
 * One page of a list answer: the items, their total, and the ways to ask for the next page (an
 * offset or an id), with an overall total and author info when sent.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.data.network.model.KolInfoModel

/**
 * Moshi generates this adapter; data has no default, so a page without it fails to parse, while
 * every other key falls back to 0 or null.
 */
@JsonClass(generateAdapter = true)
data class PaginationModel<T>(
    val data: List<T>,
    val total: Int = 0,
    @Json(name = "next_offset") val next: Int? = null,
    @Json(name = "next_id") val nextToken: String? = null,
    @Json(name = "all_total") val allTotal: Int? = null,
    @Json(name = "kol_info") val kolInfo: KolInfoModel? = null,
)
