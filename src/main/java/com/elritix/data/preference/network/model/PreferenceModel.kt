/*
 * Top-level JSON object whose "list" key holds the BookLabelModel entries; the list is empty when
 * the key is absent.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PreferenceModel(
    @Json(name = "list")
    val list: List<BookLabelModel> = emptyList()
)
