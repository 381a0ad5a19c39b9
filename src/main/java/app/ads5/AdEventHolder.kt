package app.ads5

import android.os.SystemClock
import android.view.View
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

    val adEvent: AdEvent? get() = event

    fun updateLoadingState(state: LoadingState) {
        loadingState = state
    }
}

class AppOpenAdWrapper(adId: String, event: AdEvent?, override val payload: Any?) :
    AdEventHolder(adId, "appopen", event, payload)

class NativeAdWrapper(adId: String, event: AdEvent?, override val payload: Any?, val loader: MaxNativeAdLoader?) :
    AdEventHolder(adId, "native", event, payload) {
    /** The ad and its MAX loader, as the native view names them. */
    val loadedAd: Any? get() = payload
    val maxAdLoader: MaxNativeAdLoader? get() = loader
}

class RewardedEventHolder(adId: String, event: AdEvent?, override val payload: Any?) :
    AdEventHolder(adId, "rewarded_video", event, payload)

class InterstitialEventHolder(adId: String, event: AdEvent?, override val payload: Any?) :
    AdEventHolder(adId, "interstitial", event, payload)

/** A loaded banner: its view (a CustomBannerAdView around the network's banner) and platform. */
class CustomBannerHolder(adId: String, val bannerView: View, val platform: Int, event: AdEvent?) :
    AdEventHolder(adId, "banner", event, bannerView)

/** A native ad as the native views name it. */
typealias AdSession = NativeAdWrapper

/** A pool entry is the same record as [AdPoolAdItem]. */
typealias AdPoolItem = AdPoolAdItem

/** A consumed ad waiting to be reported for its page. */
data class AdUnitInfo(
    val pageName: String,
    val adId: String,
    val adType: String,
    val event: AdEvent?,
) {
    val page: String get() = pageName
}
