/*
 * Holds a banner's title, link and image strings, each empty by default.
 */
package com.elritix.data.network.model

data class LinkBannerModel(
    val title: String = "",
    val link: String = "",
    val image: String = "",
)
