/*
 * Carries an update time and a list of ad config items read from JSON.
 */
package group.deny.ad.core.network

import com.elritix.data.network.model.AdConfigItemModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys yield an updateTime of 0 and an empty list.
 */
@JsonClass(generateAdapter = true)
data class AdsConfigModel(
  @Json(name = "update_time")
  val updateTime: Long = 0L,
  @Json(name = "ads")
  val ads: List<AdConfigItemModel> = emptyList()
)
