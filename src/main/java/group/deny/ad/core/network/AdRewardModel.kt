/*
 * Holds a reward reply decoded by Moshi. Each property reads the snake_case JSON key named in its
 * annotation, and the keys are renamed to shorter Kotlin names.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Generated adapter: keys absent from the reply take these defaults, so a reply without code
 * yields -1 rather than 0.
 */
@JsonClass(generateAdapter = true)
class AdRewardModel(
  @Json(name = "code") val code: Int = -1,
  @Json(name = "desc") val desc: String = "",
  @Json(name = "reward") val reward: Int = 0,
  @Json(name = "props_reward") val propsReward: Int = 0,
  @Json(name = "msg") val msg: String = "",
  @Json(name = "is_update_version") val isUpdate: Boolean = false,
  @Json(name = "advertis_page") val page: String = "",
  @Json(name = "show_book_num") val showBookNum: Int = 0,
)
