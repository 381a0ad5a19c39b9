package com.elritix.data

import app.model.AppConfig
import app.model.AppVersion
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
        return handled.map { ModelMapper(9).invoke(it) as AppVersion }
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
        return handled.map { ModelMapper(7).invoke(it) as AppConfig }
    }
}
