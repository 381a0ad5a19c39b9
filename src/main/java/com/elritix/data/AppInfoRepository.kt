package com.elritix.data

import app.model.AppConfig
import app.model.AppVersion
import app.model.ExchangeBadgeConfig
import app.model.ExchangeConfig
import app.model.ForceAdConfig
import app.model.PersonalizedConfig
import app.model.ReaderConfig
import app.model.RemoteConfig
import com.elritix.data.network.model.AppConfigModel
import com.elritix.data.network.model.ReaderWelfareCenterModel
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Single

class AppInfoRepository(val coreStore: CoreStore) {

    /**
     * Same steps as fetchAppConfig; the two differ only in the request and in the mapping.
     */
    fun fetchAppVersion(): Single<AppVersion> {
        val source = coreStore.getRemote().getVersionTips()
        val handled = source.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
        return handled.map {
            with(it) {
                AppVersion(content, downloadUrl, forcedUpdate, siteName, title, updateVersion, version, versionCode, abTest)
            }
        }
    }

    /** When the VIP's daily reward was last picked (milliseconds). */
    fun setLastVipDailyPoolRewardsSuccess() {
        coreStore.preferences.putLong("last_vip_daily_pool_rewards_time", System.currentTimeMillis())
    }

    /** The reader's reward entries (the system switch), kept in the preferences as the server last sent them. */
    fun fetchSystemSwitch(): Single<ReaderWelfareCenterModel> =
        coreStore.getRemote().getSystemSwitch()
            .compose(ExceptionTransform.singleTransformer())
            .doOnSuccess {
                coreStore.preferences.putString(
                    "system_switch", coreStore.preferences.moshi.adapter(ReaderWelfareCenterModel::class.java).toJson(it)
                )
            }

    fun fetchAppConfig(): Single<AppConfig> {
        val store = coreStore
        // The section is read from preferences on every call, so a changed section applies to the
        // next fetch.
        val configId = store.preferences.sectionId()
        val source = store.getRemote().getAppConfig(configId)
        val handled = source.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
        return handled.map { toAppConfig(it) }
    }

    private fun toAppConfig(model: AppConfigModel): AppConfig {
        val m = model.config
        // Only uiType and updateTip are carried into PersonalizedConfig.
        val personalizedConfig = m.pr2.let { i -> PersonalizedConfig(i.uiType, i.updateTip) }
        val forceAd = m.forceAd.mapTo(ArrayList<Any>()) { ForceAdConfig(it.readTime, it.duration, it.probability) }
        return AppConfig(
            RemoteConfig(
                pr2 = personalizedConfig,
                guessYouLikeType = m.guessYouLikeType,
                autoTurnPageNum = m.autoTurnPageNum,
                forceAd = forceAd,
                adsMove = m.adsMove,
                hotOpenAppAdDelay = m.hotOpenAppAdDelay,
                homeForYouSwitch = m.homeForYouSwitch,
                readerConfig = ReaderConfig(m.readerConfig.readingIdleTimeout),
                wz4 = ExchangeBadgeConfig(ExchangeConfig(m.wz4.exchange.show))
            )
        )
    }
}
