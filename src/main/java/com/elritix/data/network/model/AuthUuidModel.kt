/*
 * A device id, a timestamp and an auth token read from snake_case keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Generated adapter; every field defaults, so missing keys give empty strings or 0.
 */
@JsonClass(generateAdapter = true)
data class AuthUuidModel(
    @Json(name = "device_id") val deviceId: String = "",
    val timestamp: Long = 0L,
    @Json(name = "auth_token") val authToken: String = "",
)
