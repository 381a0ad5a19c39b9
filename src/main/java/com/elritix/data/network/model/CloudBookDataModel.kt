package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.data.network.model.CloudBookModel

/**
 * Cloud book list, with a flag for the first pull
 */
@JsonClass(generateAdapter = true)
class CloudBookDataModel(
        @Json(name = "is_first_pull")
        val isFirstPull: Boolean = false,
        @Json(name = "list")
        val books: List<CloudBookModel> = emptyList()
)
