/*
 * One element of report_list: a Long id and three Int progress values, each defaulting to zero.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReportDramaRecordModel(
    @Json(name = "dj_id") val id: Long = 0L,
    @Json(name = "read_progress_ep") val esp: Int = 0,
    @Json(name = "read_progress_second") val second: Int = 0,
    @Json(name = "section_id") val sectionId: Int = 0,
)
