/*
 * Declares the user record read from network JSON. Each property is bound by @Json to its
 * snake_case key, and Moshi is asked to build an adapter for the class. Every property has a
 * default, so keys missing from a response keep those values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * User network Model
 */
@JsonClass(
    generateAdapter = true
)
/**
 * A plain class, not a data class, so instances compare by identity. Some names differ from their
 * keys, such as checkIn from sign_in and shortStoryUserFlag from user_length, and userIdentity
 * defaults to 2 rather than 0.
 */
class UserModel(
    @Json(name = "user_id")
    val id: Int = 0,
    @Json(name = "user_nick")
    val nick: String = "",
    @Json(name = "user_avatar")
    val avatar: String = "",
    @Json(name = "user_mobile")
    val mobile: String = "",
    @Json(name = "user_email")
    val email: String = "",
    @Json(name = "user_email_verify")
    val emailVerify: Int = 0,
    @Json(name = "user_reg_time")
    val regTime: Long = 0,
    @Json(name = "user_vip_level")
    val vipLevel: Int = 0,
    @Json(name = "user_vip_time")
    val vipTime: Long = 0,
    @Json(name = "user_vip_expiry")
    val vipExpiry: Long = 0,
    @Json(name = "user_coin")
    val coin: Int = 0,
    @Json(name = "user_premium")
    val premium: Int = 0,
    @Json(name = "dedicated_premium")
    val dedicatedPremium: Int = 0,
    @Json(name = "sign_in")
    val checkIn: Boolean = false,
    @Json(name = "vip_state")
    val vipState: Boolean = false,
    @Json(name = "follow_author_number")
    val followAuthorNumber: Int = 0,
    @Json(name = "first_login")
    val firstLogin: Boolean = false,
    @Json(name = "user_identity")
    val userIdentity: Int = 2,
    @Json(name = "user_length")
    val shortStoryUserFlag: Int = 0,
    @Json(name = "token")
    val token: String = ""
)
