package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body of v1/bookshelf.sync: the device's shelf entries. A full sync makes them the whole cloud
 * shelf; otherwise they are added to it. With pushOnly 0 the server answers with the cloud shelf
 * list (entries as bookshelf.pull lists them). mode and section are those of bookshelf.pull.
 */
@JsonClass(generateAdapter = true)
class BookShelfSyncListModel(
    @Json(name = "full_sync")
    val fullSync: Boolean,
    @Json(name = "push_only")
    val pushOnly: Int,
    @Json(name = "mode")
    val mode: Int,
    @Json(name = "list")
    val list: List<ShelfSyncItem>,
    @Json(name = "section")
    val section: String? = null
)
