/*
 * Describes one book entry in a topic's JSON, with a Moshi key name on each property. Every
 * property has a default, so a JSON object missing any key still builds, with 0 for numbers, an
 * empty string for text and null for the cover.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YlTopicBookInfoModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "topic_book_name")
    val topicBookName: String = "",
    @Json(name = "class_id")
    val classId: Int = 0,
    @Json(name = "topic_book_intro")
    val topicBookIntro: String = "",
    @Json(name = "topic_book_short_intro")
    val topicBookShortIntro: String = "",
    @Json(name = "topic_label")
    val topicLabel: String = "",
    @Json(name = "class_name")
    val className: String = "",
    @Json(name = "subclass_name")
    val subclassName: String = "",
    @Json(name = "book_cover")
    val bookCover: ImageModel? = null,
    @Json(name = "book_status")
    val bookStatus: Int = 0,
    @Json(name = "book_words")
    val bookWords: Int = 0
) {
    /**
     * Labels the fields with their JSON key names, except the last two, which use the property
     * names.
     */
    override fun toString(): String =
        "YlTopicBookInfoModel(book_id=$bookId, book_name=$bookName, topic_book_name=$topicBookName, " +
            "class_id=$classId, topic_book_intro=$topicBookIntro, " +
            "topic_book_short_intro=$topicBookShortIntro, topic_label=$topicLabel, " +
            "class_name=$className, subclass_name=$subclassName, book_cover=$bookCover, " +
            "bookStatus=$bookStatus, bookWords=$bookWords)"
}
