package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 广告池通用配置
 *
 * @property configInterval 配置刷新间隔
 */
@JsonClass(generateAdapter = true)
data class PoolCommonConfigModel(
  @Json(name = "cycle_long")
  val configInterval: Int = 15,
)
