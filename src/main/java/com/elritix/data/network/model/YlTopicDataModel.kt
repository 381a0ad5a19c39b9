/*
 * Wraps a topic's header info and its list of books; a missing topic_info stays null and a missing
 * book_list becomes an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YlTopicDataModel(
    @Json(name = "topic_info")
    val topicInfo: YlTopicHeadInfoModel? = null,
    @Json(name = "book_list")
    val bookList: List<YlTopicBookInfoModel> = emptyList()
) {
    override fun toString(): String =
        "YlTopicDataModel(topic_info=$topicInfo, book_list=$bookList)"
}
