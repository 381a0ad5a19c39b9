package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AppVersionNewModel(
    val content: String = "",
    @Json(name = "download_url") val downloadUrl: String = "",
    @Json(name = "forced_update") val forcedUpdate: Int = 0,
    @Json(name = "site_name") val siteName: String = "",
    val title: String = "",
    @Json(name = "update_version") val updateVersion: Int = 0,
    val version: String = "",
    @Json(name = "version_code") val versionCode: Int = 0,
    @Json(name = "ab_test") val abTest: Boolean = false,
)
