/*
 * Holds a message entry: unread count, content, Long time, type and link.
 */
package com.elritix.data.network.model

data class MessageListModel(
    val unread: Int = 0,
    val content: String = "",
    val time: Long = 0L,
    val type: Int = 0,
    val link: String = "",
)
