package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Folder on the cloud book shelf
 */
@JsonClass(generateAdapter = true)
data class CloudBookShelfFolderModel(
    @Json(name = "tid")
    val tid: String = "",
    @Json(name = "name")
    val folderName: String = "",
    @Json(name = "order")
    val order: Float = 0f,
    @Json(name = "top")
    val top: Int = 0,
    @Json(name = "items")
    val books: List<CloudBookShelfModel> = emptyList()
) : CloudBookModel()
