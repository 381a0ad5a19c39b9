package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/** A book in a book list (v1/topic.get_book_list's book_list); added: it is on the reader's shelf. */
class TopicBookModel(
    @Json(name = "book_id") val id: Int = 0,
    @Json(name = "book_name") val title: String = "",
    @Json(name = "book_intro") val intro: String = "",
    @Json(name = "book_short_intro") val description: String = "",
    @Json(name = "class_name") val category: String = "",
    @Json(name = "book_status") val status: Int = 0,
    @Json(name = "book_words") val wordCount: Int = 0,
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "is_shelf") val added: Boolean = false,
)
