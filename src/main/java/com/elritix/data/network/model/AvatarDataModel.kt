/*
 * Holds an avatar URL read from the avatar_url key, empty when the key is absent; Moshi generates
 * its adapter at build time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarDataModel(
    @Json(name = "avatar_url") val avatarUrl: String = "",
)
