/*
 * Reads only the reward count; a missing reward key yields 0.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsRewardModel(
  @Json(name = "reward") val reward: Int = 0
)
