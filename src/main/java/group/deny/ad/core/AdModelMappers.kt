package group.deny.ad.core

import ads.config.AdsConfigEntity
import app.ad.config.AdConfig2
import app.ad.config.AdEventInfo
import app.ad.config.AdPoolConfig
import app.ad.config.MixAdConfig
import app.ad.config.PoolCommonConfig
import app.ad.config.PoolConfig
import group.deny.ad.core.network.AdPoolConfigModel
import group.deny.ad.core.network.AdRewardModel
import group.deny.ad.core.network.PoolConfigModel

/**
 * The ads' model mappings (the same as app.http.ResultMapper's modes 14 to 16, which do not build
 * yet): cached config rows to page configs, the pool config, and a finished ad's reward.
 */
internal object AdModelMappers {

    /** "id&Network" entries, comma-separated; any network other than Admob is MAX (1). */
    private fun mixAdIds(page: String, ids: String): List<MixAdConfig> =
        ids.split(",").filter { it.contains("&") }.map { item ->
            MixAdConfig(page, if (item.split("&")[1] != "Admob") 1 else 0, item.split("&")[0])
        }

    fun toAdConfigs(entities: List<AdsConfigEntity>): List<AdConfig2> = entities.map { entity ->
        AdConfig2(
            entity.id, entity.platform, entity.page, entity.pageTitle, entity.desc, entity.reward,
            entity.showNum, entity.interval, entity.lastShowTime, entity.totalNum, entity.versionId, entity.pageId,
            advertisType = entity.advertisType,
            nextAdIntervalTime = entity.nextAdIntervalTime,
            loopUnit = entity.loopUnit,
            loopNum = entity.loopNum,
            timeReward = entity.timeReward,
            ids = entity.ids.split(","),
            ruleId = entity.ruleId,
            loadRule = entity.adLoadRule,
            mixAdIdList = mixAdIds(entity.page, entity.mixAdIds),
        )
    }

    /** The tiers get the levels 90, 60 and 30, from high to low. */
    fun toAdPoolConfig(model: AdPoolConfigModel): AdPoolConfig {
        fun tier(items: List<PoolConfigModel>, level: Int) = items.mapTo(ArrayList()) {
            PoolConfig(it.adType, it.adId, if (it.adNetwork.equals("admob", ignoreCase = true)) 0 else 1, it.weight, level)
        }
        return AdPoolConfig(tier(model.high, 90), tier(model.middle, 60), tier(model.low, 30),
            PoolCommonConfig(model.common.configInterval))
    }

    fun toAdEventInfo(model: AdRewardModel): AdEventInfo =
        AdEventInfo(model.code, model.desc, model.msg, model.page, model.isUpdate, model.reward)
}
