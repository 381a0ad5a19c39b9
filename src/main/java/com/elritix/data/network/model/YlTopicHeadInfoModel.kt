/*
 * Holds a topic header; every property has a default, so a JSON object may omit any key and
 * YlTopicHeadInfoModelJsonAdapter falls back to these values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YlTopicHeadInfoModel(
  @Json(name = "id") val id: Int = 1,
  @Json(name = "topic_name") val topic_name: String = "",
  @Json(name = "short_name") val short_name: String = "",
  @Json(name = "intro") val intro: String = "",
  @Json(name = "short_intro") val short_intro: String = "",
  @Json(name = "add_time") val add_time: String = "",
  @Json(name = "section_id") val section_id: Int = 0,
  @Json(name = "update_time") val update_time: String = "",
  @Json(name = "top_cover") val top_cover: String = ""
)
