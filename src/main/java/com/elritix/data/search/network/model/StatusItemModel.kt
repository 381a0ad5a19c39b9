/*
 * Pairs a status number with its name from the JSON keys status and status_name; both are
 * required.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusItemModel(
    @Json(name = "status") val statusId: Int,
    @Json(name = "status_name") val statusName: String
)
