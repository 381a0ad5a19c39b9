package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**已看戏信息
 * */
@JsonClass(generateAdapter = true)
class ReportDramaRecordListModel(
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "report_list") val list: List<ReportDramaRecordModel> = emptyList(),
)
