/*
 * A JSON body with three required Ints and two nullable Ints. None has a default, so section,
 * sd_id and show_status must all be present.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReportBookListModel(
    @Json(name = "section") val section: Int,
    @Json(name = "sd_id") val id: Int,
    @Json(name = "show_status") val type: Int,
    @Json(name = "block_user_id") val userId: Int?,
    @Json(name = "complaint_type") val reportType: Int?,
)
