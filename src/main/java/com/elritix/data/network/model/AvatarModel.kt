/*
 * Holds an avatar URL from avatar_url, empty by default. It has no @JsonClass annotation, so no
 * adapter is generated for it at build time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AvatarModel(
    @Json(name = "avatar_url") val avatarUrl: String = "",
)
