/*
 * A store navigation entry; every field defaults to empty or zero when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class StoreNavigationModel(
    val title: String = "",
    val url: String = "",
    val icon: String = "",
    @Json(name = "app_link") val appLink: String = "",
    val section: Int = 0,
    val action: String = "",
)
