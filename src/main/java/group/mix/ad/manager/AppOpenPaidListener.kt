/*
 * Reports app-open ad revenue from either mediation SDK. One instance can be registered as an
 * AdMob OnPaidEventListener or as an AppLovin MaxAdRevenueListener. Each callback sends one
 * revenue event for the placement. The constructor's ad is cast differently on each path: the
 * AppLovin callback needs a MaxAppOpenAd and the AdMob callback needs an AppOpenAd.
 */
package group.mix.ad.manager

import app.ads4.AdEventTracker
import androidx.compose.ui.input.key.c_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.ads.MaxAppOpenAd
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * AppOpen 广告收益跟踪监听器
 *
 * 作用：监听AppOpen广告的收益事件，包含AdMob和AppLovin两个平台的回调
 */
class AppOpenPaidListener(
    private val ad: Any,
    private val placement: String
) : OnPaidEventListener, MaxAdRevenueListener {

    override fun onAdRevenuePaid(ad: MaxAd) {
        // this.ad is the stored ad object; the parameter ad is the MaxAd that carries the revenue,
        // creative and DSP fields.
        val adUnitId = (this.ad as MaxAppOpenAd).adUnitId
        val price = c_2.b0(ad.revenue)
        val creativeId = ad.creativeId
        val dspName = ad.dspName
        val dspId = ad.dspId

        // AppLovin events put the creative id in requestId and the DSP id and name in traffic and
        // network, with mediationType 1.
        AdEventTracker.trackAdRevenue(
            AdEventTracker.createAdEvent(
                page = placement,
                adId = adUnitId,
                adPageType = "appopen",
                price = price,
                isSuccess = true,
                requestId = creativeId,
                adTraffic = dspId,
                adNetwork = dspName,
                mediationType = 1
            )
        )
    }

    override fun onPaidEvent(adValue: AdValue) {
        // Shadows the constructor's ad with the cast AppOpenAd for the rest of this method.
        val ad = ad as AppOpenAd
        val adUnitId = ad.adUnitId
        // valueMicros is passed through as a Double with no scaling, so 1500 micros becomes price
        // 1500.0. Currency and precision type are sent alongside it.
        val price = adValue.valueMicros.toDouble()
        val currency = adValue.currencyCode
        val precisionType = adValue.precisionType
        val requestId = ad.responseInfo.responseId
        val responseInfo = ad.responseInfo.loadedAdapterResponseInfo
        val adTraffic = responseInfo?.adSourceId
        val adNetwork = responseInfo?.adSourceName

        AdEventTracker.trackAdRevenue(
            AdEventTracker.createAdEvent(
                page = placement,
                adId = adUnitId,
                adPageType = "appopen",
                price = price,
                isSuccess = true,
                currency = currency,
                requestId = requestId,
                adTraffic = adTraffic,
                adNetwork = adNetwork,
                precisionType = precisionType,
                mediationType = 0
            )
        )
    }
}
