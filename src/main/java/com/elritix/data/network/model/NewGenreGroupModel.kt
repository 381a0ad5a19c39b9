package com.elritix.data.network.model

import com.squareup.moshi.Json

data class NewGenreGroupModel(
    val item: List<Any> = emptyList(),
    val title: String = "",
)
