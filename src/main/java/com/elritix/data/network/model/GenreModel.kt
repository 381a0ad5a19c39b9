package com.elritix.data.network.model

import com.squareup.moshi.Json

data class GenreModel(
    @Json(name = "class_id") val id: Int = 0,
    @Json(name = "class_name") val name: String = "",
    @Json(name = "class_cover") val cover: String = "",
) {
    /** The old class and sort lists' names for the class: its type and target id for v1/book.list, its title. */
    val genreId: Int get() = id
    val classId: String get() = id.toString()
    val title: String get() = name
}
