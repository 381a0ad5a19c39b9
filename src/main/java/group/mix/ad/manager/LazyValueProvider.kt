/*
 * Acts as a zero-argument factory whose result depends on the selector fixed at construction. Some
 * selectors build a MixAdManager or AdCacheManager and pass further LazyValueProvider instances in
 * as their deferred dependencies. One selector sends an SDK initialization event. The rest read
 * fields of MixAdManager2.
 */
package group.mix.ad.manager

import app.ads4.AdEventTracker
import com.xm.analytics.SensorsEvents
import java.util.UUID

class LazyValueProvider(private val selector: Int) : () -> Any? {

    /**
     * Each call evaluates again, so selectors 0 and 1 build a new object every time. Any selector
     * outside 0 to 7 returns MixAdManager2.mixSettings.
     */
    override fun invoke(): Any? = when (selector) {
        0 -> MixAdManager(
            LazyValueProvider(3),
            ConfigRefreshPeriodMsFunction(),
            AdManagerFunction(11),
            DefaultConfigState(),
            IsConfigValidFunction(),
        )
        1 -> AdCacheManager(
            MixAdManager2.adPageIds,
            LazyValueProvider(5),
            AdManagerFunction(12),
            AdManagerFunction(13),
            AdManagerFunction(14),
            AdManagerFunction(15),
            LazyValueProvider(6),
            LazyValueProvider(7),
            LazyValueProvider(8),
            LazyValueProvider(2),
        )
        2 -> 1
        3 -> MixAdManager2.adsRepository
        4 -> {
            // SDK 初始化上报
            if (AdEventTracker.isInitialized != null) {
                val properties = org.json.JSONObject().apply {
                    put("ad_uuid", UUID.randomUUID().toString())
                    put("ad_result_code", "200")
                    put("ad_mediation", "max")
                }
                SensorsEvents.sensorsDataApi?.track("sk_ad_initialization", properties)
            }
            // Returns Unit so the branch still yields a value for the Any? result.
            Unit
        }
        5 -> MixAdManager2.pendingAds
        6 -> MixAdManager2.store.currentConfig
        7 -> MixAdManager2.adListener
        else -> MixAdManager2.mixSettings
    }
}
