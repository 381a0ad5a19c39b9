/*
 * One feed post by a user, read by a generated Moshi adapter: author nick and avatar, text, image
 * urls, its type, reply count and whether replies are new. The publish time comes twice, as the
 * text feed_pubtime and the number feed_timeseconds.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserFeedModel(
    @Json(name = "feed_id") val feedId: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "user_nick") val userNick: String = "",
    @Json(name = "user_avatar") val userAvatar: String = "",
    @Json(name = "feed_content") val feedContent: String = "",
    @Json(name = "feed_pubtime") val feedPubtime: String = "",
    @Json(name = "feed_timeseconds") val feedTimeSeconds: Long = 0L,
    @Json(name = "feed_type") val feedType: Int = 0,
    @Json(name = "feed_type_content") val feedTypeContent: String = "",
    @Json(name = "feed_images") val feedImages: List<String> = emptyList(),
    @Json(name = "reply_num") val replyNum: Int = 0,
    @Json(name = "has_new_reply") val hasNewReply: Boolean = false,
)
