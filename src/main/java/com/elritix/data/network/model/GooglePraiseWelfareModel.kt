/*
 * Holds a single int flag, is_receive, which Moshi sets to 0 when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GooglePraiseWelfareModel(
    @Json(name = "is_receive")
    val isReceive: Int = 0
)
