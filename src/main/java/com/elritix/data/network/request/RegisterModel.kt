/*
 * A registration body: mobile, password, SMS code and nickname, the last two sent as smscode and
 * nickname.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterModel(
    val mobile: String = "",
    val password: String = "",
    @Json(name = "smscode") val smsCode: String = "",
    @Json(name = "nickname") val nickName: String = "",
)
