/*
 * Moshi model for a filter result: a last_book_id integer and a book_list, each with a default
 * when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedFilterBookModel(

    @param:Json(name = "last_book_id") val lastBookId: Int = 0,

    @param:Json(name = "book_list") val list: List<PersonalizedBookItemModel> = listOf()
)
