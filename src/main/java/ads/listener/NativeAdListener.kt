/*
 * Turns MAX native ad callbacks into AdEventTracker events and, on success, wraps the ad with its
 * loader in an AdSession that goes either straight to the cache or into MixAdManager2's bidding
 * pool. The AdHolder given at construction must hold an AdCallbackWrapper as second, whose first
 * is the MixAdConfig and second the String key; each callback reads them again.
 */
package ads.listener

import app.ad.config.MixAdConfig
import app.ads5.AdError2
import app.ads5.AdPoolItem
import app.ads5.AdSession
import analytics.AdAnalytics
import callbacks.AdCallbackWrapper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import group.mix.ad.domain.LoadingState
import group.mix.ad.manager.MixAdManager2
import holders.AdHolder
import java.util.UUID
import app.ads4.AdEventQueue
import app.ads4.AdEventTracker

class NativeAdListener(
    private val startTime: Long,
    private val adId: String,
    private val pageName: String,
    private val loader: MaxNativeAdLoader,
    private val holder:  AdHolder
) : MaxNativeAdListener() {
    override fun onNativeAdLoaded(view: MaxNativeAdView?, nativeAd: MaxAd) {
        super.onNativeAdLoaded(view, nativeAd)
        val adLoaded = System.currentTimeMillis() - startTime
        "native ads loaded success, id=$adId"+", 耗时："+ adLoaded+", price=${nativeAd.revenue}"

        val event = AdEventTracker.createAdEvent(
            pageName,
            adId,
            "native",
            androidx.compose.ui.input.key.c_2.b0(nativeAd.revenue),
            true,
            loadTime = adLoaded,
            creativeId = UUID.randomUUID().toString(),
            mediationNetworkName = nativeAd.networkName,
            platform = 1
        )
        // The loader travels with the ad in the session, alongside an event that has a fresh
        // random UUID as creativeId.
        val item = AdSession(
            adId,
            nativeAd,
            1,
            event,
            loader
        )
        item.updateLoadingState(LoadingState.LOADED)
        val listener = holder.second as AdCallbackWrapper

        val config = listener.first as MixAdConfig
        AdAnalytics.onAdResult(config.adPlacement)

        // Load mode 10 caches the session under the wrapper's key; any other mode adds it to the
        // bidding pool with the config's priority and load mode, labelled "native".
        if (config.loadMode == 10) {
            MixAdManager2.cacheAd(listener.second as String, item)
        } else
            MixAdManager2.addBiddingAd(
                AdPoolItem(
                    config.priority,
                    config.loadMode,
                    "native",
                    item
                )
            )

        AdEventTracker.trackAdResponse(item.event)
    }

    /**
     * A failed load caches nothing and posts no load state; it only records analytics and a
     * response event with revenue 0.0, success false and the error code as a string.
     */
    override fun onNativeAdLoadFailed(adUnitId: String, loadAdError: MaxError) {
        super.onNativeAdLoadFailed(adUnitId, loadAdError)
        val adLoaded = System.currentTimeMillis() - startTime
        ("native ads loaded failed: ${loadAdError.code}-${loadAdError.message}, id=$adId")

        val adErrorData = AdError2(
            loadAdError.code,
            loadAdError.message,
            1,
            "native",
            adId,
            adLoaded,
            null
        )
        val listener = holder.second as AdCallbackWrapper
        val config = listener.first as MixAdConfig
        AdAnalytics.onAdResult(config.adPlacement)

        AdEventTracker.trackAdResponse(
            AdEventTracker.createAdEvent(
                listener.second as String,
                config.adPlacement,
                "native",
                0.0,
                false,
                errorCode = adErrorData.errorCode.toString(),
                errorMessage = adErrorData.message,
                loadTime = adErrorData.requestTime,
                platform = 1
            )
        )
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        super.onNativeAdClicked(ad)
        val listener = holder.second as AdCallbackWrapper
        //上报点击
        val event = AdEventTracker.createAdEvent(
            pageName,
            adId,
            "native",
            0.0,
            true,
            creativeId = ad.creativeId,
            mediationNetworkName = ad.networkName,
            platform = 1
        )
        // The click is sent only when AdEventQueue.peek returns an entry, and then under that
        // entry's adUuid instead of the one createAdEvent set; with nothing to peek no click is
        // sent.
        AdEventQueue.peek()?.let {
            AdEventTracker.trackAdClick(event?.copy(adUuid = it.adUuid))
        }
    }
}
