/*
 * A titled list of books; both fields default to empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class UpdateBookListModel(
    val title: String = "",
    val list: List<BookModel> = emptyList(),
)
