/*
 * Holds a menu entry: deep link, icon, id, title and position, plus show_type, show_value and
 * show_color. position, show_value and show_color are Strings.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class MotionMenuModel(
    @Json(name = "deep_link") val deepLink: String = "",
    val icon: String = "",
    val id: Int = 0,
    val title: String = "",
    val position: String = "",
    @Json(name = "show_type") val showType: Int = 0,
    @Json(name = "show_value") val showValue: String = "",
    @Json(name = "show_color") val showColor: String = "",
)
