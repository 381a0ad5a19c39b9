/*
 * Wraps one decoded list that defaults to empty when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LibraryBookListModel(
    @Json(name = "list")
    val list: List<LibraryListDetailModel> = emptyList()
)
