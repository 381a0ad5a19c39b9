/*
 * One splash entry: title, type, book id, url, description, image and a start/end time window;
 * absent keys keep empty or zero defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplashModel(
    val title: String = "",
    val type: String = "",
    @Json(name = "book_id") val bookId: Int = 0,
    val url: String = "",
    val desc: String = "",
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    val image: String = "",
)
