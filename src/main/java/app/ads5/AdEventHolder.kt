package app.ads5

import android.os.SystemClock
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import group.mix.ad.domain.LoadingState

/**
 * A loaded ad of one unit: its id and type, the event that reports it (with its price), and the
 * network's ad object in [payload]. It can be shown while it is loaded and not older than an hour.
 */
open class AdEventHolder(
    val adId: String,
    val adType: String,
    var event: AdEvent?,
    open val payload: Any? = null,
) {
    var loadingState: LoadingState = LoadingState.LOADED
    val loadTime: Long = SystemClock.elapsedRealtime()

    val isAvailable: Boolean
        get() = loadingState == LoadingState.LOADED && SystemClock.elapsedRealtime() - loadTime < 3_600_000L

    fun isValid(): Boolean = isAvailable
}

class AppOpenAdWrapper(adId: String, event: AdEvent?, override val payload: Any?) :
    AdEventHolder(adId, "appopen", event, payload)

class NativeAdWrapper(adId: String, event: AdEvent?, override val payload: Any?, val loader: MaxNativeAdLoader?) :
    AdEventHolder(adId, "native", event, payload)

class RewardedEventHolder(adId: String, event: AdEvent?, override val payload: Any?) :
    AdEventHolder(adId, "rewarded_video", event, payload)

class InterstitialEventHolder(adId: String, event: AdEvent?, override val payload: Any?) :
    AdEventHolder(adId, "interstitial", event, payload)

/** A native ad as the native views name it. */
typealias AdSession = NativeAdWrapper

/** A pool entry is the same record as [AdPoolAdItem]. */
typealias AdPoolItem = AdPoolAdItem

/** A consumed ad waiting to be reported for its page. */
data class AdUnitInfo(
    val page: String,
    val adId: String,
    val adType: String,
    val event: AdEvent?,
)
