package com.elritix.data.network.model

import com.squareup.moshi.Json

/** A book's chapter list (catalog) with its chapter count. */
data class SimpleBookCatalogModel(
    val chapters: List<ChapterModel> = emptyList(),
    @Json(name = "chapter_count") val chapterCount: Int = 0,
)
