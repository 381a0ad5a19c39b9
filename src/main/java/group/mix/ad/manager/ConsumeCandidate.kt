package group.mix.ad.manager

import app.ads5.AdEventHolder
import app.ads5.AdPoolItem

/**
 * 一次消费计划里的候选广告。
 *
 * @property source 候选来源。
 * @property adType 候选广告样式。
 * @property adItem 主存真实广告事件。
 * @property poolItem 命中的方案池概率项。
 * @property cachePage 实际命中的缓存 page。
 */
data class ConsumeCandidate(
    val source: MixAdConsumeCoordinator.ConsumeSource,
    val adType: String,
    val adItem: AdEventHolder,
    val poolItem: AdPoolItem? = null,
    val cachePage: String? = null
)
