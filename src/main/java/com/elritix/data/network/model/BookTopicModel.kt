package com.elritix.data.network.model

import com.squareup.moshi.Json

/** A book list (topic): its title, cover, intro, counts of books and readers (v1/topic.topic_book_list, topic_info). */
class BookTopicModel(
    @JvmField @Json(name = "id") val id: Int = 0,
    @JvmField @Json(name = "title") val title: String = "",
    @JvmField @Json(name = "cover") val cover: String = "",
    @JvmField @Json(name = "intro") val intro: String = "",
    @JvmField @Json(name = "sub_content") val subContent: String = "",
    @JvmField @Json(name = "book_num") val bookNum: Int = 0,
    @JvmField @Json(name = "read_num") val readNum: Int = 0,
) {
    /** The old book list detail's name for the title. */
    val name: String get() = title
}
