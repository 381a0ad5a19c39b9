/*
 * A mobile number and password body, both empty by default.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthMobileModel(
    val mobile: String = "",
    val password: String = "",
)
