/*
 * Holds a named recommendation block of RecommendBookModel items with a type and a Long
 * limit_time; the pos_id key is read into postId.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recommend2Model(
    val name: String = "",
    val data: List<RecommendBookModel> = emptyList(),
    val type: Int = 0,
    @Json(name = "limit_time") val limitTime: Long = 0L,
    @Json(name = "pos_id") val postId: Int = 0,
)
