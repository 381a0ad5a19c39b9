package group.deny.ad.core

import app.ad.config.AdPoolConfig
import admodel.AdsConfig
import adstore.AdConfigEntity
import androidx.room.RoomDatabase
import dbevents.ChangeNotifier
import group.deny.ad.core.database.AppDatabase
import group.deny.ad.core.database.AppDatabase_Impl
import group.deny.ad.core.network.AdRewardModel
import io.reactivex.internal.operators.single.k_2
import kotlinx.coroutines.y0_2
import task.RewardCallback

class AdsTaskFunction(
    val repository: AdsDataRepository,
    val functionType: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (functionType) {
            0 -> {
                if ((p1 as AdRewardModel).reward > 0) {
                    (repository.store.rewardListener as RewardCallback?)?.invoke()
                }
            }
            ResultUpdateAdDataFailure -> {
                p1 as Throwable
                val store = repository.store
                val local = store.local as k_2
                val userId = store.userId()
                val database = (local.a as kotlin.a_2).a as AppDatabase
                val configs = database.adConfigDao().queryAdConfig(userId)
                if (configs.isNotEmpty() && configs[0].quota <= 0) {
                    database.adConfigDao().deleteAdConfig(userId)
                    ChangeNotifier.notifyChanged("")
                }
            }
            ResultUpdateAdPoolConfig -> {
                p1 as AdPoolConfig
                val store = repository.store
                val userId = store.userId()
                val currentTime = System.currentTimeMillis()
                android.support.v4.media.session.b_2.P().j(currentTime, "ads_pool_config_update_time:$userId")
            }
            /**
             * 1、记录本次更新广告配置的时间
             * 2、用新配置替换本地数据，保留本地已有的 localTime 字段
             */
            else -> {
                val adsConfig = p1 as AdsConfig
                val currentTime = System.currentTimeMillis()
                val store = repository.store
                val userId = store.userId()
                android.support.v4.media.session.b_2.P().j(currentTime, "ads_config_update_time:$userId")
                val local = store.local as k_2
                val configUserId = store.userId()
                val database = (local.a as kotlin.a_2).a as AppDatabase
                // 从 db 查询本地广告配置
                val oldValues = database.adConfigDao().queryAdConfig(configUserId)
                val updateTime = adsConfig.configMap.values
                    .toList()
                    .map { adConfig ->
                        AdConfigEntity(
                            adConfig.id,
                            configUserId,
                            adConfig.name,
                            adConfig.adKey,
                            adConfig.adType,
                            adConfig.unitId,
                            adConfig.weight,
                            adConfig.priority,
                            adConfig.interval,
                            0L,
                            adConfig.dailyLimit,
                            adConfig.quota,
                            adConfig.timeout,
                            adConfig.cacheCount,
                            adConfig.retryCount,
                            adConfig.extra,
                            adConfig.minVersion,
                            adConfig.maxVersion,
                            adConfig.pages.joinToString(","),
                            adConfig.startHour,
                            adConfig.endHour,
                            if (adConfig.rules.isEmpty()) "" else adConfig.rules.joinToString(",", transform = y0_2(12)),
                        )
                    }
                updateTime.forEach { updateInfo ->
                    val oldInfo = oldValues.find { it.adKey == updateInfo.adKey }
                    if (oldInfo != null) {
                        updateInfo.localTime = oldInfo.localTime
                    }
                }
                // all delete
                database.adConfigDao().deleteAdConfig(configUserId)
                // insert data
                val dao = database.adConfigDao()
                val roomDatabase: RoomDatabase = dao.database as AppDatabase_Impl
                roomDatabase.assertNotSuspendingTransaction()
                roomDatabase.beginTransaction()
                try {
                    (dao.source as androidx.work.impl.model.b_2).g(updateTime)
                    roomDatabase.setTransactionSuccessful()
                } finally {
                    roomDatabase.endTransaction()
                }
                ChangeNotifier.notifyChanged("")
            }
        }
    }

    companion object {
        // 失败回调
        const val ResultUpdateAdDataFailure = 1

        // 广告池更新成功，记录更新时间
        const val ResultUpdateAdPoolConfig = 2
    }

}
