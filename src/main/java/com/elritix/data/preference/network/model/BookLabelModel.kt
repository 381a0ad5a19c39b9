/*
 * A titled group of label items; both default to empty when absent.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookLabelModel(
    val item: List<ItemModel> = emptyList(),
    val title: String = "",
)
