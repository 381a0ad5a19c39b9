/*
 * Runs one of four result handlers for ad data, picked by functionType at construction: 0 fires
 * the reward listener, 1 clears cached configs after a failed update, 2 stamps the pool update
 * time, and any other value stores a fresh config set. Every branch reads repository.store for the
 * user id and, where needed, its local database and MMKV. The argument is cast to the type its
 * branch expects, so pairing a type with the wrong payload throws ClassCastException.
 */
package group.deny.ad.core

import app.ad.config.AdPoolConfig
import ads.config.AdsConfigEntity
import com.tencent.mmkv.MMKV
import group.deny.ad.core.network.AdRewardModel
import group.deny.ad.core.network.AdsConfigsModel

class AdsTaskFunction(
    val repository: AdsDataRepository,
    val functionType: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (functionType) {
            0 -> {
                // Only a positive reward triggers the listener; if rewardListener is null nothing
                // happens.
                if ((p1 as AdRewardModel).reward > 0) {
                    repository.store.rewardListener?.invoke()
                }
            }
            ResultUpdateAdDataFailure -> {
                p1 as Throwable
                val store = repository.store
                val userId = store.userId()
                val database = store.local
                val configs = database.adsConfigDao().queryAdConfig(userId)
                // A negative count means unlimited: only a first page with no shows left (0) drops the cache.
                if (configs.isNotEmpty() && configs[0].showNum == 0) {
                    // This removes every stored row of the user, not just the first row that was
                    // checked.
                    database.adsConfigDao().deleteAdConfig(userId)
                }
            }
            ResultUpdateAdPoolConfig -> {
                p1 as AdPoolConfig
                val store = repository.store
                val userId = store.userId()
                val currentTime = System.currentTimeMillis()
                MMKV.defaultMMKV().encode("ads_pool_config_update_time:$userId", currentTime)
            }
            /**
             * 1、记录本次更新广告配置的时间
             * 2、用新配置替换本地数据，保留本地已有的 localTime 字段
             */
            else -> {
                val adsConfig = p1 as AdsConfigsModel
                val currentTime = System.currentTimeMillis()
                val store = repository.store
                val userId = store.userId()
                // This is the key AdsDataRepository.getConfigUpdateTime reads; it is written
                // before the database work, so the time is recorded even if that work throws.
                MMKV.defaultMMKV().encode("ads_config_update_time:$userId", currentTime)
                val configUserId = store.userId()
                val database = store.local
                // 从 db 查询本地广告配置
                val oldValues = database.adsConfigDao().queryAdConfig(configUserId)
                val updateTime = adsConfig.ads.values
                    .toList()
                    .map { adConfig ->
                        AdsConfigEntity(
                            adConfig.id,
                            configUserId,
                            adConfig.platform,
                            adConfig.page,
                            adConfig.pageTitle,
                            adConfig.desc,
                            adConfig.reward,
                            adConfig.showNum,
                            adConfig.interval,
                            0L,
                            adConfig.totalNum,
                            adConfig.versionId,
                            adConfig.pageId,
                            adConfig.advertisType,
                            adConfig.nextAdIntervalTime,
                            adConfig.loopUnit,
                            adConfig.loopNum,
                            adConfig.timeReward,
                            adConfig.ids,
                            adConfig.ruleId,
                            adConfig.adLoadRule,
                            adConfig.mixAdIds,
                        )
                    }
                updateTime.forEach { updateInfo ->
                    val oldInfo = oldValues.find { it.page == updateInfo.page }
                    if (oldInfo != null) {
                        updateInfo.lastShowTime = oldInfo.lastShowTime
                    }
                }
                // all delete
                // insert data
                val dao = database.adsConfigDao()
                // Delete and insert run in one transaction so they take effect together, leaving
                // no point where the user has no configs.
                database.runInTransaction {
                    dao.deleteAdConfig(configUserId)
                    dao.insert(updateTime)
                }
            }
        }
    }

    /**
     * Only types 1 and 2 have names; 0 and every other value are handled by literal or by the else
     * branch.
     */
    companion object {
        // 失败回调
        const val ResultUpdateAdDataFailure = 1

        // 广告池更新成功，记录更新时间
        const val ResultUpdateAdPoolConfig = 2
    }

}
