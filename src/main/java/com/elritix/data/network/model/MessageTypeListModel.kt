/*
 * Holds one message type entry decoded by Moshi, and any JSON key missing from the payload keeps
 * its default of zero, empty or false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wire key "checked" fills platform and "type" fills id.
 */
@JsonClass(generateAdapter = true)
data class MessageTypeListModel(
    @Json(name = "type")
    val id: Int = 0,
    @Json(name = "name")
    val title: String = "",
    @Json(name = "show")
    val show: Boolean = false,
    @Json(name = "unread_num")
    val unreadNum: Int = 0,
    @Json(name = "checked")
    val platform: Int = 0,
)
