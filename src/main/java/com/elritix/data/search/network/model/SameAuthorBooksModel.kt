/*
 * Groups a required author object with a book list, an integer books_total and an app_link string;
 * the last three have defaults.
 */
package com.elritix.data.search.network.model

import com.elritix.data.network.model.AuthorModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SameAuthorBooksModel(
    @Json(name = "author") val author: AuthorModel,
    @Json(name = "books") val books: List<BookModel> = emptyList(),
    @Json(name = "books_total") val total: Int = 0,
    @Json(name = "app_link") val link: String = ""
)
