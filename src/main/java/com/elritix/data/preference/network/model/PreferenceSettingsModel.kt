/*
 * Holds four string settings that @Json maps to snake_case keys; generateAdapter makes Moshi use
 * the matching adapter, and missing keys leave empty strings.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferenceSettingsModel(@Json(name = "user_gender") val maleSection: String = "",
        @Json(name = "is_system_notify") val systemNotification: String = "",
        @Json(name = "is_update_notify") val followUpdate: String = "",
        @Json(name = "already_sync") val alreadySync: String = "")
