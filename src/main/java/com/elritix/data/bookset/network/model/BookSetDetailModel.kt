/*
 * Holds one book entry of a book set as read from a network JSON response, with each property
 * bound to a snake_case key. Every property has a default, so a missing key yields an empty
 * string, zero, a null cover, or "0" for total_pv instead of failing.
 * BookSetDetailModelJsonAdapter reads and writes this shape.
 */
package com.elritix.data.bookset.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * Prices, score, status and label are plain Ints with no range check here, while the discount
 * fields and totalPv are kept as Strings.
 */
@JsonClass(generateAdapter = true)
data class BookSetDetailModel(

    @Json(name = "book_addon_icon")
    val bookAddonIcon: String = "",

    @Json(name = "book_cover")
    val bookCover: ImageModel? = null,

    @Json(name = "book_id")
    val bookId: Int = 0,

    @Json(name = "book_name")
    val bookName: String = "",

    @Json(name = "book_score")
    val bookScore: Int = 0,

    @Json(name = "book_status")
    val bookStatus: Int = 0,

    @Json(name = "book_tags")
    val bookTags: String = "",

    @Json(name = "book_words")
    val bookWords: Int = 0,

    @Json(name = "class_name")
    val className: String = "",

    @Json(name = "discount")
    val discount: String = "",

    @Json(name = "discount_relief")
    val discountRelief: String = "",

    @Json(name = "discount_text")
    val discountText: String = "",

    @Json(name = "section_id")
    val sectionId: Int = 0,

    @Json(name = "subclass_name")
    val subclassName: String = "",

    @Json(name = "total_pv")
    val totalPv: String = "0",

    @Json(name = "user_id")
    val userId: Int = 0,

    @Json(name = "vip_book_label")
    val vipBookLabel: Int = 0,

    @Json(name = "volume_number")
    val volumeNumber: Int = 0,

    @Json(name = "whole_original_price")
    val wholeOriginalPrice: Int = 0,

    @Json(name = "whole_price")
    val wholePrice: Int = 0,
)
