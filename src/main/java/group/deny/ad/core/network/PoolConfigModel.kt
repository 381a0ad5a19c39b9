package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 广告池配置模型
 *
 * @property adType 广告类型
 * @property adNetwork 三方平台名称
 * @property adId 广告位 id
 * @property weight 权重
 */
@JsonClass(generateAdapter = true)
public data class PoolConfigModel(
  @Json(name = "pool_ad_type")
  val adType: String = "",
  @Json(name = "pool_ad_platform")
  val adNetwork: String = "admob",
  @Json(name = "pool_ad_id")
  val adId: String = "",
  @Json(name = "pool_ad_weight")
  val weight: Int = 0,
)
