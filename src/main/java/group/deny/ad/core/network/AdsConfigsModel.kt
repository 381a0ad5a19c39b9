/*
 * Maps the JSON object under "list" to AdConfigModel entries keyed by string.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The default map is built fresh for each instance and stays mutable.
 */
@JsonClass(generateAdapter = true)
data class AdsConfigsModel(
  @Json(name = "update_time")
  val updateTime: Long = 0L,
  @Json(name = "list")
  val ads: MutableMap<String, AdConfigModel> = mutableMapOf()
)
