/*
 * Holds one preference page's response: lists of books, free books and activities, two page
 * numbers and a list of current class ids, each defaulting to empty or zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Codegen generates PreferenceBookListModelJsonAdapter for this class, so constructor parameter
 * order here must match that adapter's reflective lookup.
 */
@JsonClass(generateAdapter = true)
data class PreferenceBookListModel(
    @Json(name = "book_list")
    val list: List<BookModel> = emptyList(),

    @Json(name = "free_book")
    val freeList: List<FreeBookModel> = emptyList(),

    @Json(name = "activity")
    val acts: List<ActAllModel> = emptyList(),

    @Json(name = "like_book_page")
    val likeBookPage: Int = 0,
    // 喜欢
    @Json(name = "other_book_page")
    val otherBookPage: Int = 0,
    // 一般
    @Json(name = "current_class")
    val currentClass: List<Int> = emptyList()
)
