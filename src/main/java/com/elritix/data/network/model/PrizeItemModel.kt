/*
 * Holds a prize's icon, number, a String type and valid_day, each with a default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PrizeItemModel(
    val icon: String = "",
    val number: Int = 0,
    val type: String = "",
    @Json(name = "valid_day") val validDay: Int = 0,
)
