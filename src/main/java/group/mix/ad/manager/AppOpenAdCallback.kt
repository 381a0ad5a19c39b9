/*
 * Handles the full-screen lifecycle of an AdMob app-open ad. Each callback reads the unit id, the
 * response id and the loaded adapter's source id and name from the ad, builds an event with
 * AdEventTracker.createAdEvent, and reports it. Showing the ad sets AdEventQueue.pageReadyState to
 * true. Dismissal and show failure set it back to false, and dismissal also clears this
 * placement's queued events. The caller's callback gets true on dismissal and false on a show
 * failure; a successful show does not invoke it. The ad is held as Any and cast to AppOpenAd in
 * all four handlers, so any other type throws ClassCastException at the first callback.
 */
package group.mix.ad.manager

import app.ads4.AdEventQueue
import app.ads4.AdEventTracker
import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * AppOpenAd 全屏回调封装类
 *
 * 作用：处理 AppOpen 广告的显示结果，并执行回调逻辑
 * @property callback 广告结果回调函数。参数 Boolean：是否成功显示广告。
 * - true：广告正常展示完成或用户主动关闭；
 * - false：广告展示失败。
 */
class AppOpenAdCallback(
    private val placement: String,
    private val callback: (Boolean) -> Unit,
    private val ad: Any,
    private val activity: Activity,
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        // Source id and name stay nullable because loadedAdapterResponseInfo may be null. All four
        // handlers in this class report price 0.0 and mediationType 0.
        val adUnitId = (ad as AppOpenAd).adUnitId
        val requestId = ad.responseInfo.responseId
        val responseInfo = ad.responseInfo.loadedAdapterResponseInfo
        val adTraffic = responseInfo?.adSourceId
        val adNetwork = responseInfo?.adSourceName

        AdEventTracker.trackAdClick(
            AdEventTracker.createAdEvent(
                page = placement,
                adId = adUnitId,
                adPageType = "appopen",
                price = 0.0,
                isSuccess = true,
                requestId = requestId,
                adTraffic = adTraffic,
                adNetwork = adNetwork,
                mediationType = 0
            )
        )
    }

    //全屏广告关闭时
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // Ready state and queued events are reset before the callback runs. So anything the
        // callback triggers already sees the page as not ready, with no events queued for this
        // placement.
        AdEventQueue.pageReadyState = false
        AdEventQueue.removeEventsForPage(placement)
        // True here means the ad was closed after being shown, whether the user dismissed it or
        // not.
        callback.invoke(true)
        val adUnitId = (ad as AppOpenAd).adUnitId
        val requestId = ad.responseInfo.responseId
        val responseInfo = ad.responseInfo.loadedAdapterResponseInfo
        val adTraffic = responseInfo?.adSourceId
        val adNetwork = responseInfo?.adSourceName

        AdEventTracker.trackAdClose(
            AdEventTracker.createAdEvent(
                page = placement,
                adId = adUnitId,
                adPageType = "appopen",
                price = 0.0,
                isSuccess = true,
                requestId = requestId,
                adTraffic = adTraffic,
                adNetwork = adNetwork,
                mediationType = 0
            )
        )
    }
    //全屏广告打开失败时
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)

        // Unlike dismissal, a failure leaves this placement's queued events in AdEventQueue.
        callback.invoke(false)
        AdEventQueue.pageReadyState = false
        val adUnitId = (ad as AppOpenAd).adUnitId
        val errorCode = error.code.toString()
        // Prefixes the SDK message with the host activity's simple class name, for example
        // "MainActivity:" followed by the error message.
        val errorMsg = "${activity.javaClass.simpleName}:${error.message}"
        val requestId = ad.responseInfo.responseId
        val responseInfo = ad.responseInfo.loadedAdapterResponseInfo
        val adTraffic = responseInfo?.adSourceId
        val adNetwork = responseInfo?.adSourceName

        // A failure is reported through trackAdImpression with isSuccess false, plus the numeric
        // error code as a string and the prefixed message.
        AdEventTracker.trackAdImpression(
            AdEventTracker.createAdEvent(
                page = placement,
                adId = adUnitId,
                adPageType = "appopen",
                price = 0.0,
                isSuccess = false,
                errorCode = errorCode,
                errorMsg = errorMsg,
                requestId = requestId,
                adTraffic = adTraffic,
                adNetwork = adNetwork,
                mediationType = 0
            )
        )
    }

    //全屏广告展示时
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        // The page is marked ready as soon as the ad covers the screen; only the dismiss and
        // failure handlers clear it again.
        AdEventQueue.pageReadyState = true
        val adUnitId = (ad as AppOpenAd).adUnitId
        val requestId = ad.responseInfo.responseId
        val responseInfo = ad.responseInfo.loadedAdapterResponseInfo
        val adTraffic = responseInfo?.adSourceId
        val adNetwork = responseInfo?.adSourceName

        AdEventTracker.trackAdImpression(
            AdEventTracker.createAdEvent(
                page = placement,
                adId = adUnitId,
                adPageType = "appopen",
                price = 0.0,
                isSuccess = true,
                requestId = requestId,
                adTraffic = adTraffic,
                adNetwork = adNetwork,
                mediationType = 0
            )
        )
        // Runs after the impression event has been handed to the tracker, using the same placement
        // key.
        MixAdManager2.decrementAdConfigLastShowTime(placement)
    }
}
