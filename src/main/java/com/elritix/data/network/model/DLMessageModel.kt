/*
 * Holds a site message: its text, deep link and image, the data_type and data_id it points at,
 * read status, and create and end times as Longs. book is null when the message carries none;
 * all_message_id is kept as a String.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class DLMessageModel(
    val id: Int = 0,
    val title: String = "",
    val context: String = "",
    @Json(name = "deep_link") val deepLink: String = "",
    val image: String = "",
    @Json(name = "data_type") val dataType: Int = 0,
    @Json(name = "data_id") val dataId: Int = 0,
    @Json(name = "read_status") val readStatus: Int = 0,
    @Json(name = "create_time") val createTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    val book: BookModel? = null,
    @Json(name = "all_message_id") val allMessageId: String = "",
)
