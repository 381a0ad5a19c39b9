package com.elritix.data.network.request

import com.squareup.moshi.Json

/** The device's shelf books and their sort order, pushed to shelf.sync. */
class ShelfSyncModel(
    @Json(name = "book_ids") val bookIds: IntArray = intArrayOf(),
    @Json(name = "sort_ids") val sortIds: IntArray = intArrayOf(),
)
