package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing topic_info leaves bookSelection null. A missing book_list gives an empty list.
 */
@JsonClass(generateAdapter = true)
data class BookTopicListModel(
    @Json(name = "topic_info")
    val bookSelection: BookTopicModel? = null,
    @Json(name = "book_list")
    val bookList: List<TopicBookModel> = listOf()
) {
    /** The old book list detail's names: the list and its books. */
    val topic: BookTopicModel? get() = bookSelection
    val books: List<TopicBookModel> get() = bookList
}
