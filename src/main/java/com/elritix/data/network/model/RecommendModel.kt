/*
 * Has the same shape as Recommend2Model, but holds BookModel items and an id in place of pos_id.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RecommendModel(
    val name: String = "",
    val data: List<BookModel> = emptyList(),
    val type: Int = 0,
    @Json(name = "limit_time") val limitTime: Long = 0L,
    val id: Int = 0,
)
