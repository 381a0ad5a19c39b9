/*
 * Holds a mobile number, password and optional smscode for Moshi, with empty-string defaults for
 * the first two.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PasswordModel(
    @Json(name = "mobile")
    val mobile: String = "",
    @Json(name = "password")
    val password: String = "",
    @Json(name = "smscode")
    val smsCode: String? = null
)
