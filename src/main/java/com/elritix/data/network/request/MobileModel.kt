/*
 * A mobile number with its SMS code, sent under the key smscode.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileModel(
    val mobile: String = "",
    @Json(name = "smscode") val smsCode: String = "",
)
