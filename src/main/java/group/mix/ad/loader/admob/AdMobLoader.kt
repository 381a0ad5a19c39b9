/*
 * Turns a page's MixAdConfig into one AdMob request and feeds the result back to MixAdManager2.
 * loadAd picks the ad type, then either hands banners to loadBanner or calls the matching SDK load
 * with an anonymous callback. loadBanner does the same through its own AdView. Each request keeps
 * its own start time, and every success and failure callback ends in loaded or failed. Those two
 * time the request, record a tracker event and report the new state.
 */
package group.mix.ad.loader.admob

import android.content.Context
import android.view.ViewGroup
import app.ad.config.MixAdConfig
import app.ads4.AdEventTracker
import app.ads5.AdEventHolder
import app.ads5.AdLoadState
import app.ads5.AdPoolAdItem
import app.ads5.AppOpenAdWrapper
import app.ads5.CustomBannerHolder
import app.ads5.InterstitialEventHolder
import app.ads5.NativeAdWrapper
import app.ads5.RewardedEventHolder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import group.mix.ad.domain.LoadingState
import group.mix.ad.manager.AdLoaderContract
import group.mix.ad.manager.AdsAdUnit
import group.mix.ad.manager.MixAdManager2
import group.mix.ad.view.CustomBannerAdView

/**
 * Loads AdMob units (platform 0). A filled ad goes into the page cache, or into its pool when the
 * config comes from a pool level; every load reports LOADING, then LOADED or FAILED.
 */
class AdMobLoader(private val context: Context) : AdLoaderContract {

    override fun loadAd(page: String, config: MixAdConfig) {
        // Pool level 10 takes the type from the page instead of the config. A page
        // "RewardsPopup_task" gives "rewarded_video", and a page with no stored config such as
        // "reader_bottom" falls through to "banner" by its suffix.
        val adType = if (config.poolLevel == 10) AdsAdUnit.normalizeAdUnitPlacement(page) else config.adType
        // Banners leave before the start time and the LOADING report, since loadBanner records
        // both itself. Here they get no container and isStick false.
        if (adType == "banner") return loadBanner(page, config, null, false)
        // Taken before the SDK call; loaded and failed subtract it to get the request's duration.
        val startTime = System.currentTimeMillis()
        MixAdManager2.reportEvent(AdLoadState(page, adType, 0, LoadingState.LOADING, config.poolLevel))
        // Each branch wraps a filled ad in its own holder with the unit id. Errors go to failed
        // with the same page, type and start time.
        when (adType) {
            "appopen" -> AppOpenAd.load(context, config.adId, AdRequest.Builder().build(),
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) = loaded(page, adType, config, startTime, AppOpenAdWrapper(config.adId, null, ad))
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) = failed(page, adType, config, startTime, loadAdError)
                })
            "rewarded_video" -> RewardedAd.load(context, config.adId, AdRequest.Builder().build(),
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedAd) = loaded(page, adType, config, startTime, RewardedEventHolder(config.adId, null, ad))
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) = failed(page, adType, config, startTime, loadAdError)
                })
            "interstitial" -> InterstitialAd.load(context, config.adId, AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) = loaded(page, adType, config, startTime, InterstitialEventHolder(config.adId, null, ad))
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) = failed(page, adType, config, startTime, loadAdError)
                })
            // Native units, and any other type, go through the native loader.
            else -> AdLoader.Builder(context, config.adId)
                .forNativeAd { ad -> loaded(page, adType, config, startTime, NativeAdWrapper(config.adId, null, ad, null)) }
                .withAdListener(object : AdListener() {
                    // forNativeAd delivers only filled ads, so native load errors arrive through
                    // this AdListener instead.
                    override fun onAdFailedToLoad(error: LoadAdError) = failed(page, adType, config, startTime, error)
                })
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }

    /** A banner is loaded into its own AdView; once filled it waits in the cache, wrapped for the screens. */
    override fun loadBanner(page: String, config: MixAdConfig, viewGroup: ViewGroup?, isStick: Boolean) {
        val startTime = System.currentTimeMillis()
        MixAdManager2.reportEvent(AdLoadState(page, "banner", 0, LoadingState.LOADING, config.poolLevel))
        // A fresh AdView per request; it is the banner itself, and it is wrapped in a
        // CustomBannerAdView only once it fills.
        val adView = AdView(context)
        adView.adUnitId = config.adId
        // The listener is set before loadAd is called, so the load result reaches it.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                val view = CustomBannerAdView(context)
                view.bannerAd = adView
                loaded(page, "banner", config, startTime, CustomBannerHolder(config.adId, view, 0, null))
            }

            override fun onAdFailedToLoad(error: LoadAdError) = failed(page, "banner", config, startTime, error)
        }
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * The success event is stored on the holder (ad.event) as well as tracked. adTime is the
     * elapsed milliseconds: a request started at 1_000 and filled at 1_450 gives 450.
     */
    private fun loaded(page: String, adType: String, config: MixAdConfig, startTime: Long, ad: AdEventHolder) {
        ad.event = AdEventTracker.createAdEvent(page = page, id = config.adId, adType = adType, success = true,
            adTime = System.currentTimeMillis() - startTime, mediationIndex = 0)
        AdEventTracker.trackAdResponse(ad.event)
        // Pool level 10 goes to the page cache, where every rewards-centre page shares one key, so
        // "RewardsPopup_task3" is cached as "RewardsPopup". Any other level joins the bidding pool
        // with the config's weight and level.
        if (config.poolLevel == 10) {
            MixAdManager2.cacheAd(if (AdsAdUnit.isRewardsPopupPage(page)) "RewardsPopup" else page, ad)
        } else {
            MixAdManager2.addBiddingAd(AdPoolAdItem(config.weight, config.poolLevel, adType, ad))
        }
        // Reported only after the ad is stored, so anything reacting to LOADED can already find
        // it.
        MixAdManager2.reportEvent(AdLoadState(page, adType, 0, LoadingState.LOADED, config.poolLevel))
    }

    /**
     * Only tracks and reports: the error's code goes into the event as a string, and nothing is
     * cached for the page.
     */
    private fun failed(page: String, adType: String, config: MixAdConfig, startTime: Long, error: LoadAdError) {
        AdEventTracker.trackAdResponse(
            AdEventTracker.createAdEvent(page = page, id = config.adId, adType = adType, success = false,
                errorCode = error.code.toString(), errorMsg = error.message,
                adTime = System.currentTimeMillis() - startTime, mediationIndex = 0)
        )
        MixAdManager2.reportEvent(AdLoadState(page, adType, 0, LoadingState.FAILED, config.poolLevel))
    }
}
