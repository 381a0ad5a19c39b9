/*
 * Wraps a list of BookLabelModel under the JSON key list, empty by default.
 */
package com.elritix.data.network.model

import com.elritix.data.preference.network.model.BookLabelModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferenceModel(
    @Json(name = "list")
    val list: List<BookLabelModel> = emptyList()
)
