package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AppConfigModel(
    val cfg: Any? = null,
)
