package group.deny.ad.core.network

import com.elritix.data.network.model.MixConfigItemModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 聚合配置模型
 *
 * @property mixSwitch 聚合总开关
 * @property reportMixLog 是否上报聚合日志
 * @property configs 聚合配置项
 */
@JsonClass(generateAdapter = true)
class MixConfigModel(
  @Json(name = "switch")
  val mixSwitch: Int = 0,
  @Json(name = "report_mix_log")
  val reportMixLog: Int = 0,
  @Json(name = "config_list")
  val configs: List<MixConfigItemModel> = emptyList(),
)
