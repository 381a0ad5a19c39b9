/*
 * The sections array is written under the key message_ids in a batch request.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchMessageModel(
    @Json(name = "message_ids") val sections: IntArray,
)
