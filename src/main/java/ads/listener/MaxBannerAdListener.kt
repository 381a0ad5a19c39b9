/*
 * Handles load, failure and click callbacks of a MAX banner view, turning each into an
 * AdEventTracker event and, on success, wrapping the banner in a CustomBannerHolder that is cached
 * or placed on screen. The type passed at construction selects between two paths, "banner" (0) and
 * "merc" (anything else), and also fixes what loaderHolder must be: type 0 expects an
 * AdCallbackWrapper holding a Context and an s0_2, other types an r_2 holding a Context and an
 * AdHolder. Only the banner path posts load states to MixAdManager2, and both paths call
 * AdAnalytics.onAdResult before tracking the response.
 */
package ads.listener

import app.ad.config.MixAdConfig
import app.ads5.AdError2
import app.ads5.AdLoadState
import app.ads5.CustomBannerHolder
import analytics.AdAnalytics
import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.s0_2
import callbacks.AdCallbackWrapper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import group.mix.ad.domain.LoadingState
import group.mix.ad.manager.MixAdManager2
import group.mix.ad.view.CustomBannerAdView
import holders.AdHolder
import java.util.UUID
import okhttp3.r_2
import app.ads4.AdEventTracker

class MaxBannerAdListener(
    private val startTime: Long,
    private val pageName: String,
    private val adId: String,
    private val loaderHolder: Any,
    private val adView: MaxAdView,
    private val type: Int
) : MaxAdViewAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        when (type) {
            0 -> {
                // Load time is wall-clock milliseconds since startTime, e.g. startTime 1000 and
                // now 1350 give 350.
                val adLoaded = System.currentTimeMillis() - startTime
                ("banner ads loaded success, ${" page = $pageName id=$adId"}")
                // A new random UUID is used as creativeId for each load rather than the ad's own
                // creative id.
                val reqId = UUID.randomUUID().toString()

                val event = AdEventTracker.createAdEvent(
                    pageName,
                    adId,
                    "banner",
                    androidx.compose.ui.input.key.c_2.b0(ad.revenue),
                    true,
                    loadTime = adLoaded,
                    creativeId = reqId,
                    mediationNetworkName = ad.networkName,
                    platform = 1
                )
                // create A simple adView wrapper to hold MAX banner
                val view = CustomBannerAdView(
                    (loaderHolder as AdCallbackWrapper).first as Context
                )
                view.bannerAd = adView
                // The holder is marked LOADED before it is cached or attached, so it already
                // carries that state wherever it ends up.
                val holder = CustomBannerHolder(
                    adId,
                    view,
                    1,
                    event
                )
                holder.updateLoadingState(LoadingState.LOADED)
                val callback = loaderHolder.second as s0_2
                // This code uses the s0_2 fields as stored: c is cast to the String that serves as
                // cache key and state id, b to the MixAdConfig, a picks caching, and d is read as
                // an optional container.
                val adUid = callback.c as String
                AdAnalytics.onAdResult((callback.b as MixAdConfig).adPlacement)
                // When a is true the banner is cached under adUid; otherwise it is shown at once
                // in the container taken from d.
                if (callback.a) {
                    MixAdManager2.cacheAd(adUid, holder)
                } else if (holder is CustomBannerHolder) {
                    val bannerView = holder.bannerView as CustomBannerAdView
                    // A null container leaves the banner neither attached nor cached, yet LOADED
                    // is still posted below.
                    val container = callback.d as ViewGroup?
                    bannerView.prepareForAttach()
                    // Clearing first keeps only this banner in the container, replacing any
                    // earlier one.
                    container?.removeAllViews()
                    container?.addView(bannerView)
                }
                // LOADED is posted after caching or attaching, so observers keyed on adUid find
                // the ad already in place.
                MixAdManager2.postLoadState(AdLoadState(adUid, "banner", 1, LoadingState.LOADED))

                AdEventTracker.trackAdResponse(holder.event)
            }
            else -> {
                val adLoaded = System.currentTimeMillis() - startTime
                ("merc ads loaded success, ${" page = $pageName id=$adId"}")
                val reqId = UUID.randomUUID().toString()

                val event = AdEventTracker.createAdEvent(
                    pageName,
                    adId,
                    "merc",
                    androidx.compose.ui.input.key.c_2.b0(ad.revenue),
                    true,
                    loadTime = adLoaded,
                    creativeId = reqId,
                    mediationNetworkName = ad.networkName,
                    platform = 1
                )
                // create A simple adView wrapper to hold MAX banner
                val view = CustomBannerAdView(
                    (loaderHolder as r_2).a as Context
                )
                view.bannerAd = adView
                val holder = CustomBannerHolder(
                    adId,
                    view,
                    1,
                    event
                )
                holder.updateLoadingState(LoadingState.LOADED)
                // On this path the AdHolder's first is the MixAdConfig and second the cache key;
                // the banner is always cached, never attached, and no load state is posted.
                val adHolder = loaderHolder.b as AdHolder
                AdAnalytics.onAdResult((adHolder.first as MixAdConfig).adPlacement)
                MixAdManager2.cacheAd(adHolder.second as String, holder)
                AdEventTracker.trackAdResponse(holder.event)
            }
        }
    }

    override fun onAdLoadFailed(
        adUnitId: String,
        error: MaxError
    ) {
        when (type) {
            0 -> {
                val adLoaded = System.currentTimeMillis() - startTime
                "banner ads onAdFailedToLoad${error.message}, page = $pageName id=$adUnitId"
                // The error code, message and elapsed time are packed into AdError2 and then read
                // back for the tracked event.
                val adErrorData = AdError2(
                    error.code,
                    error.message,
                    1,
                    "banner",
                    adUnitId,
                    adLoaded,
                    null
                )
                val listener = (loaderHolder as AdCallbackWrapper).second as s0_2
                val config = listener.b as MixAdConfig
                AdAnalytics.onAdResult(config.adPlacement)
                // FAILED is posted under the same c id that a success on this path uses for
                // LOADED.
                MixAdManager2.postLoadState(AdLoadState(listener.c as String, "banner", 1, LoadingState.FAILED))
                // Failure events carry revenue 0.0 and success false, with the integer error code
                // turned into a string.
                AdEventTracker.trackAdResponse(
                    AdEventTracker.createAdEvent(
                        listener.c as String,
                        config.adPlacement,
                        "banner",
                        0.0,
                        false,
                        errorCode = adErrorData.errorCode.toString(),
                        errorMessage = adErrorData.message,
                        loadTime = adErrorData.requestTime,
                        platform = 1
                    )
                )
            }
            else -> {
                val adLoaded = System.currentTimeMillis() - startTime
                "merc ads onAdFailedToLoad${error.message}, page = $pageName id=$adUnitId"
                val adErrorData = AdError2(
                    error.code,
                    error.message,
                    1,
                    "merc",
                    adUnitId,
                    adLoaded,
                    null
                )
                // Unlike the banner path, a merc failure posts no FAILED state; it only records
                // analytics and the failed response.
                val listener = (loaderHolder as r_2).b as AdHolder
                val config = listener.first as MixAdConfig
                AdAnalytics.onAdResult(config.adPlacement)
                AdEventTracker.trackAdResponse(
                    AdEventTracker.createAdEvent(
                        listener.second as String,
                        config.adPlacement,
                        "merc",
                        0.0,
                        false,
                        errorCode = adErrorData.errorCode.toString(),
                        errorMessage = adErrorData.message,
                        loadTime = adErrorData.requestTime,
                        platform = 1
                    )
                )
            }
        }
    }

    override fun onAdClicked(ad: MaxAd) {
        when (type) {
            0 -> {
                "ad click,id = ${ad.creativeId}"
                // Clicks are reported with revenue 0.0 and no creative id or network name.
                AdEventTracker.trackAdClick(
                    AdEventTracker.createAdEvent(
                        pageName,
                        adId,
                        "banner",
                        0.0,
                        true,
                        platform = 1
                    )
                )
            }
            else ->{
                "merc ad click,id = ${ad.creativeId}"
                AdEventTracker.trackAdClick(
                    AdEventTracker.createAdEvent(
                        pageName,
                        adId,
                        "merc",
                        0.0,
                        true,
                        platform = 1
                    )
                )
            }
        }
    }

    /**
     * Expand, collapse, display and hide callbacks are ignored; only load, failure and click
     * produce events.
     */
    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    /**
     * Display failures are not reported anywhere.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }
}
