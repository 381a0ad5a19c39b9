/*
 * Request body with a section and a required list of subclass ids, sent as subclass_ids.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SavePersonalizedSubClassModel(
    @Json(name = "section")
    val section: Int,
    @Json(name = "subclass_ids")
    val ids: List<Int>
)
