/*
 * The free-chapters answer: the chapter list, the event's info and the recommended books.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Generated adapter; none of the three fields has a default, so each key is required.
 */
@JsonClass(generateAdapter = true)
data class FreeOrderModel(
    @Json(name = "chapter_list") val chapterList: List<FreeOrderChapterModel>,
    @Json(name = "event_info") val eventInfo: EventInfoModel,
    @Json(name = "recommend_books") val recommendBooks: RecommendBookModels,
)
