/*
 * Holds a banner's id, title, content, cover and url, all defaulting to 0 or an empty string.
 */
package com.elritix.data.network.model

data class BannerModel(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
    val cover: String = "",
    val url: String = "",
)
