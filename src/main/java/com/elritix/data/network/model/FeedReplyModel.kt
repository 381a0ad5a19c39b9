/*
 * Holds a reply's text, its author's nick and avatar, a Long timestamp and a list of image
 * strings.
 */
package com.elritix.data.network.model

data class FeedReplyModel(
    val content: String = "",
    val nick: String = "",
    val avatar: String = "",
    val timestamp: Long = 0L,
    val images: List<String> = emptyList(),
)
