/*
 * Starts ad requests against the AppLovin MAX SDK and wires each SDK object to the listener and
 * callback chain that will handle its result. The instance methods need context assigned first and
 * both delegate to the shared companion function. That function first checks connectivity. When
 * offline it reports FAILED and returns; otherwise it reports LOADING, branches on the ad type
 * string to build the matching ad object, listener and callback, and calls loadAd. Results arrive
 * later, asynchronously, through those listeners.
 */
package ads.listener

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.runtime.s0_2
import androidx.compose.ui.input.key.X

import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.sdk.AppLovinSdkUtils

import group.mix.ad.domain.LoadingState
import group.mix.ad.manager.AdLoaderContract
import group.mix.ad.manager.MixAdManager2

import app.ads4.AdEventTracker
import app.ads5.AdLoadState
import app.ad.config.MixAdConfig

import holder.AdHolder

import wrapper.AdCallbackWrapper

import okhttp3.r_2

import analytics.AdAnalytics

import loader.AdLoadListener

import request.AdRequest

/**
 * Ad loader implementation
 */
class AdLoader : AdLoaderContract {
    var initialized = false
    /**
     * Must be assigned before loadAd or loadBanner; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Every non-banner format goes through here with a null viewGroup and isStick false, so those
     * two arguments only matter on the banner path.
     */
    override fun loadAd(page: String, config: MixAdConfig) {
        // Level 10 configs take their ad type from the page
        val adType = if (config.poolLevel == 10) page.X() else config.adType
        loadAdOfType(adType, context, config, page, null, false)
    }

    /**
     * Forces the banner type whatever config.adType or poolLevel say, and passes the container and
     * stick flag through to the banner callback.
     */
    override fun loadBanner(page: String, config: MixAdConfig, viewGroup: ViewGroup?, isStick: Boolean) {
        loadAdOfType("banner", context, config, page, viewGroup, isStick)
    }

    companion object {
        /**
         * An adType that matches none of the branches still gets the LOADING report but starts no
         * request, so this function never follows that state with LOADED or FAILED.
         */
        fun loadAdOfType(
            adType: String,
            context: Context,
            config: MixAdConfig,
            page: String,
            viewGroup: ViewGroup?,
            isStick: Boolean
        ) {
            val adId = config.adId

            // activeNetworkInfo is null when there is no default network; that case and a
            // not-connected network both count as offline.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                AdAnalytics.track(adId)
                "network not connected!!!"
                // The offline failure is tracked with error code "-1" and zero revenue, and no SDK
                // object is created.
                AdEventTracker.trackAdResponse(
                    AdEventTracker.createAdEvent(
                        page = page,
                        id = adId,
                        type = adType,
                        revenue = 0.0,
                        isSuccess = false,
                        errorCode = "-1",
                        errorMessage = "network not connected!!!",
                        status = 1
                    )
                )
                // This FAILED report sets poolLevel to 10 whatever level the config has.
                MixAdManager2.reportEvent(AdLoadState(page = page, adType = adType, status = 1, state = LoadingState.FAILED, poolLevel = 10))
                return
            }

            // LOADING is reported only after the connectivity check passes, so an offline request
            // goes straight to FAILED without a LOADING state.
            MixAdManager2.reportEvent(AdLoadState(page = page, adType = adType, status = 1, state = LoadingState.LOADING))

            when (adType) {
                "appopen" -> {
                    // Type 0 sends results to the app open branch of AdLoadCallback; the AdHolder
                    // carries context and that callback to AdLoadListener, which is given type 2.
                    val callback = AdLoadCallback(config, page, 0)

                    val startTime = System.currentTimeMillis()
                    val adUnitId = config.adId
                    "start loading app open ad: page = ${config.page} id = $adUnitId"
                    val adHolder = AdHolder()
                    adHolder.context = context
                    adHolder.callback = callback
                    val mediate = MaxAppOpenAd(adUnitId)
                    mediate.setListener(
                        AdLoadListener(
                            startTime = startTime,
                            adId = adUnitId,
                            page = config.page,
                            adObj = mediate,
                            callback = adHolder,
                            type = 2
                        )
                    )
                    mediate.loadAd()
                }

                "rewarded_video" -> {
                    // Type 1 sends results to the rewarded branch; RewardedAdListener later casts
                    // wrapper.callback back to AdLoadCallback, so this assignment must keep that
                    // type.
                    val callback = AdLoadCallback(config, page, 1)

                    // RewardedAdListener subtracts this from the time of its load callback; a
                    // start at 1000 ms and a load at 1850 ms give a duration of 850 ms.
                    val startTime = System.currentTimeMillis()
                    val adUnitId = config.adId
                    "start loading reward ad: page = ${config.page} id = $adUnitId"
                    val wrapper = AdCallbackWrapper()
                    wrapper.context = context
                    wrapper.callback = callback
                    // getInstance returns a shared object per ad unit id, so a later load for the
                    // same id installs its listener on that same object.
                    val reward = MaxRewardedAd.getInstance(adUnitId)
                    reward.setListener(
                        RewardedAdListener(
                            startTime = startTime,
                            placementId = adUnitId,
                            page = config.page,
                            ad = reward,
                            callback = wrapper
                        )
                    )
                    reward.loadAd()
                }

                "interstitial" -> {
                    // The interstitial listener gets the AdRequest, built from context, config and
                    // this callback, as its callback, along with type 3.
                    val callback = r_2(config, page)
                    val request = AdRequest(context, config, callback)

                    val startTime = System.currentTimeMillis()
                    val adUnitId = config.adId
                    "start loading ins ad: page = ${config.page} id = $adUnitId"
                    val interstitial = MaxInterstitialAd(adUnitId)
                    interstitial.setListener(
                        AdLoadListener(
                            startTime = startTime,
                            adId = adUnitId,
                            page = config.page,
                            adObj = interstitial,
                            callback = request,
                            type = 3
                        )
                    )
                    interstitial.loadAd()
                }

                "banner" -> {
                    // Config, stick flag, page and container are stored on the callback object
                    // before the wrapper hands it to the banner listener.
                    val callback = s0_2()
                    callback.b = config
                    callback.a = isStick
                    callback.c = page
                    callback.d = viewGroup

                    val startTime = System.currentTimeMillis()
                    val adUnitId = config.adId
                    "start loading banner ad: page = ${config.page} id = $adUnitId"
                    val wrapper = AdCallbackWrapper()
                    wrapper.context = context
                    wrapper.callback = callback

                    // Banner views get a revenue listener as well as a load listener, both with
                    // type 0; the MREC branch uses type 1 for both.
                    val adView = MaxAdView(adUnitId)
                    adView.setRevenueListener(AdRevenueListener(page = config.page, adId = adUnitId, type = 0))
                    adView.setListener(
                        BannerAdListener(
                            startTime = startTime,
                            adId = adUnitId,
                            page = config.page,
                            ad = adView,
                            callback = wrapper,
                            type = 0
                        )
                    )

                    // Auto refresh is stopped before the first load, and the extra parameter lets
                    // that pause take effect at once.
                    adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
                    adView.stopAutoRefresh()
                    // The height is 50 dp converted with the system display metrics; at density
                    // 2.75 that is 137.5, truncated to 137 px, while the width fills the parent.
                    val heightPx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        50f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    adView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx)

                    adView.loadAd()
                }

                "native" -> {
                    // The native branch builds its callback from config and page instead of
                    // assigning fields, then wraps it in an AdHolder that NativeAdListener
                    // receives.
                    val callback = AdCallbackWrapper(config, page)

                    val startTime = System.currentTimeMillis()
                    val adUnitId = config.adId
                    "start loading native ad: page = ${config.page} id = $adUnitId"
                    val adHolder = AdHolder()
                    adHolder.context = context
                    adHolder.callback = callback
                    val nativeAdLoader = MaxNativeAdLoader(adUnitId)
                    nativeAdLoader.setNativeAdListener(
                        NativeAdListener(
                            startTime = startTime,
                            adId = adUnitId,
                            page = config.page,
                            loader = nativeAdLoader,
                            ad = adHolder
                        )
                    )
                    nativeAdLoader.loadAd()
                }

                "merc" -> {
                    // Here AdHolder is the callback itself, and the object r_2 builds from
                    // context, config and that callback is what BannerAdListener receives.
                    val callback = AdHolder(config, page)
                    val wrapper = r_2(context, config, callback)

                    val startTime = System.currentTimeMillis()
                    val adUnitId = config.adId
                    "start loading merc ad: page = ${config.page} id = $adUnitId"

                    // The MREC format is requested explicitly in the MaxAdView constructor, unlike
                    // the banner branch above.
                    val mrec = MaxAdView(adUnitId, MaxAdFormat.MREC)
                    mrec.setRevenueListener(AdRevenueListener(page = config.page, adId = adUnitId, type = 1))
                    mrec.setListener(
                        BannerAdListener(
                            startTime = startTime,
                            adId = adUnitId,
                            page = config.page,
                            ad = mrec,
                            callback = wrapper,
                            type = 1
                        )
                    )

                    mrec.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
                    mrec.stopAutoRefresh()
                    // The size is 300×250 dp scaled by the context's density, so density 2.0 gives
                    // 600×500 px; unlike the banner, this uses the context's metrics rather than
                    // the system's.
                    val widthPx = AppLovinSdkUtils.dpToPx(context, 300)
                    val heightPx = AppLovinSdkUtils.dpToPx(context, 250)
                    mrec.layoutParams = FrameLayout.LayoutParams(widthPx, heightPx)

                    mrec.loadAd()
                }
            }
        }
    }
}
