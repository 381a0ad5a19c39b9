/*
 * Holds a single book name read from the key book_name.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookNameModel(@Json(name = "book_name") val bookName: String = "")
