/*
 * Reads ad pool config from store.source and ad configs from the local database, mapping both
 * through AdModelMappers; update times live in MMKV under keys suffixed with store.userId().
 */
package group.deny.ad.core

import app.ad.config.AdConfig2
import app.ad.config.AdPoolConfig
import ads.config.AdConfigDao
import com.tencent.mmkv.MMKV
import io.reactivex.Flowable
import io.reactivex.Single

class AdsDataRepository(
    val store: AdConfigDao,
) {
    // 拉取广告池配置，成功后记录广告池的更新时间
    fun getAdPools(): Single<AdPoolConfig> {
        val adPools = store.source.getAdPoolConfig()
        val mapped = adPools.map { AdModelMappers.toAdPoolConfig(it) }
        // Type 2 is AdsTaskFunction.ResultUpdateAdPoolConfig, so each successful fetch stamps the
        // pool update time.
        return mapped.doOnSuccess { AdsTaskFunction(this, 2).invoke(it) }
    }

    // 上一次更新广告配置的时间
    fun getConfigUpdateTime(): Long {
        val key = "ads_config_update_time:" + store.userId()
        return MMKV.defaultMMKV().decodeLong(key)
    }

    fun getAdmobPaidDataFlow(): Flowable<List<AdConfig2>> {
        val local = store.local
        val source = local.adsConfigDao().observeAdConfig(store.userId())
        return source.map { AdModelMappers.toAdConfigs(it) }
    }

}
