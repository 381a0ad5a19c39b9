/*
 * Wraps a JSON array under the key list of BookNameModel items, defaulting to empty.
 */
package com.elritix.data.search.network.model

import com.elritix.data.network.model.BookNameModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceholderListModel(
        @Json(name = "list") val list: List<BookNameModel> = emptyList()
)
