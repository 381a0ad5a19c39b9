/*
 * Holds two Long time values and a start chapter ratio, each defaulting to zero when its JSON key
 * is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VipPreemptInfoModel(
  @Json(name = "current_time")
  val currentTime: Long = 0,
  @Json(name = "user_reg_time")
  val userRegTime: Long = 0,
  @Json(name = "start_chapter_ratio")
  val startChapterRatio: Int = 0
)
