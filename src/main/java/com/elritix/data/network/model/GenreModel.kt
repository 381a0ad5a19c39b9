package com.elritix.data.network.model

import com.squareup.moshi.Json

data class GenreModel(
    @Json(name = "class_id") val id: Int = 0,
    @Json(name = "class_name") val name: String = "",
)
