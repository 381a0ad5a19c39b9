/*
 * Holds share content, image, link and title strings, each empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ShareInfoModel(
    val content: String = "",
    val img: String = "",
    val link: String = "",
    val title: String = "",
)
