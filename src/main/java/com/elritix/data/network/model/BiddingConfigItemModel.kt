/*
 * One config_list entry; absent adtype defaults to an empty string, absent switch to 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BiddingConfigItemModel(
    @Json(name = "adtype") val adType: String = "",
    @Json(name = "switch") val switchFlag: Int = 0
)
