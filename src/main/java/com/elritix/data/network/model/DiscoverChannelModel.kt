/*
 * Holds a channel's id and name; channel_id is read as a String, not a number.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class DiscoverChannelModel(
    @Json(name = "channel_id") val channelId: String = "",
    val name: String = "",
)
