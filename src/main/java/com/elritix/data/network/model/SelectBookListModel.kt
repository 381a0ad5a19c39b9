/*
 * Wraps a JSON "list" array of SelectBookModel items, empty when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectBookListModel(
    @Json(name = "list") val list: List<SelectBookModel> = listOf()
)
