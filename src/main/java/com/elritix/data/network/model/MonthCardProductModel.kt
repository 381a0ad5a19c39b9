/*
 * Reads the camelCase key monthlyCardList into list and reads cardList under its own name; both
 * lists default to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MonthCardProductModel(
    @Json(name = "monthlyCardList") val list: List<MonthlyCardListModel> = emptyList(),
    val cardList: List<CardListModel> = emptyList(),
)
