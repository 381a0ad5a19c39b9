/*
 * Holds a list of recommended books, empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardRecommendModel(
    val list: List<BookModel> = emptyList(),
)
