/*
 * Device binding result: status maps to isBound, and token defaults to an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BindDeviceModel(
    @Json(name = "status") val isBound: Boolean = false,
    @Json(name = "token") val token: String = ""
)
