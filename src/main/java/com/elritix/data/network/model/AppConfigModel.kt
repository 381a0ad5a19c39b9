package com.elritix.data.network.model

import com.squareup.moshi.Json

/** The app's remote configuration. */
data class AppConfigModel(
    @Json(name = "cfg") val config: ConfigModel = ConfigModel(),
)
