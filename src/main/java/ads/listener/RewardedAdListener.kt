/*
 * Receives the MAX SDK's rewarded ad callbacks for one load request and turns each into tracking
 * events and ad manager updates. AdLoader builds it with the start time, the placement id and the
 * shared MaxRewardedAd. A successful or failed load is handed to the AdLoadCallback inside the
 * wrapper; that inner callback must be an AdLoadCallback, or the casts throw ClassCastException.
 * Display, click and close events are tagged with the position of the unit AdEventQueue currently
 * holds, and display and close also toggle its isReady flag. Closing and rewarding are forwarded
 * to the manager's appState when one is set.
 */
package ads.listener

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

import group.mix.ad.domain.LoadingState
import group.mix.ad.manager.MixAdManager2

import app.ads4.AdEventQueue
import app.ads4.AdEventTracker
import app.ads5.AdError2
import app.ads5.RewardedEventHolder

import androidx.compose.ui.input.key.X
import androidx.compose.ui.input.key.a0
import androidx.compose.ui.input.key.b0

import java.util.UUID

import wrapper.AdCallbackWrapper

/**
 * Rewarded Ad Listener
 */
class RewardedAdListener(
    val startTime: Long,
    val placementId: String,
    val page: String,
    val ad: MaxRewardedAd,
    val callback: AdCallbackWrapper
) : MaxRewardedAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        // The duration counts from the startTime captured in AdLoader just before the request, so
        // it covers the whole SDK load.
        val time = System.currentTimeMillis() - startTime
        "reward ads loaded success, id=$placementId, 耗时：$time"
        // A fresh random uid identifies this load in the success event, while the later click,
        // display and close events use the creative id instead.
        val uid = UUID.randomUUID().toString()

        val adEvent = AdEventTracker.createAdEvent(
            page = page,
            id = placementId,
            type = "rewarded_video",
            revenue = ad.revenue.b0(),
            isSuccess = true,
            durationMs = time,
            uid = uid,
            sdkName = ad.networkName,
            status = 1
        )

        // The holder wraps this.ad, the rewarded object passed to the constructor, not the MaxAd
        // argument, and it is marked LOADED before being handed on.
        val holder = RewardedEventHolder(
            adId = placementId,
            ad = this.ad,
            type = 1,
            adEvent = adEvent
        )
        holder.state = LoadingState.LOADED

        (callback.callback as AdLoadCallback).onLoaded(holder)
    }

    /**
     * Click events carry no revenue and use the creative id as uid.
     */
    override fun onAdClicked(ad: MaxAd) {
        callback.callback as AdLoadCallback

        val adEvent = AdEventTracker.createAdEvent(
            page = page,
            id = placementId,
            type = "rewarded_video",
            isSuccess = true,
            uid = ad.creativeId,
            sdkName = ad.networkName,
            status = 1
        )

        // Tag the event with the position of the ad unit currently queued
        val currentUnit = AdEventQueue.peek()
        // With no unit queued, the click event is built but not tracked.
        if (currentUnit != null) {
            AdEventTracker.trackAdClick(adEvent?.copy(
                adPosition = currentUnit.page.a0(),
                adPositionPriority = currentUnit.page.X()
            ))
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        callback.callback as AdLoadCallback

        val adEvent = AdEventTracker.createAdEvent(
            page = page,
            id = placementId,
            type = "rewarded_video",
            isSuccess = false,
            errorCode = error.code.toString(),
            errorMessage = error.message,
            uid = ad.creativeId,
            sdkName = ad.networkName,
            status = 1
        )
        // A failed display clears isReady and is still tracked through the impression call,
        // carrying the error code and message with isSuccess false.
        AdEventQueue.isReady = false

        val currentUnit = AdEventQueue.peek()
        if (currentUnit != null) {
            AdEventTracker.trackAdImpression(adEvent.copy(
                adPosition = currentUnit.page.a0(),
                adPositionPriority = currentUnit.page.X()
            ))
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        callback.callback as AdLoadCallback

        val adEvent = AdEventTracker.createAdEvent(
            page = page,
            id = placementId,
            type = "rewarded_video",
            isSuccess = true,
            uid = ad.creativeId,
            sdkName = ad.networkName,
            status = 1
        )
        // Within this listener, isReady is set true only here and cleared on hide or display
        // failure.
        AdEventQueue.isReady = true

        val currentUnit = AdEventQueue.peek()
        if (currentUnit != null) {
            AdEventTracker.trackAdImpression(adEvent?.copy(
                adPosition = currentUnit.page.a0(),
                adPositionPriority = currentUnit.page.X()
            ))
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        callback.callback as AdLoadCallback

        val adEvent = AdEventTracker.createAdEvent(
            page = page,
            id = placementId,
            type = "rewarded_video",
            isSuccess = true,
            uid = ad.creativeId,
            sdkName = ad.networkName,
            status = 1
        )
        AdEventQueue.isReady = false

        val currentUnit = AdEventQueue.peek()
        if (currentUnit != null) {
            AdEventTracker.trackAdClose(adEvent.copy(
                adPosition = currentUnit.page.a0(),
                adPositionPriority = currentUnit.page.X()
            ))
        }

        // appState may be null; in that case the close is still tracked, but the manager gets no
        // close notification.
        MixAdManager2.appState?.onClosed()
    }

    override fun onAdLoadFailed(ad: String, loadAdError: MaxError) {
        // The failure duration is measured as on success and travels in requestTime, which
        // AdLoadCallback uses as durationMs in its failure event.
        val time = System.currentTimeMillis() - startTime
        "reward ads loaded failed: ${loadAdError.code}-${loadAdError.message}, id=$placementId"

        val error = AdError2(
            code = loadAdError.code,
            message = loadAdError.message,
            type = 1,
            adType = "rewarded_video",
            adId = placementId,
            requestTime = time,
            extra = null
        )

        (callback.callback as AdLoadCallback).onLoadFailed(error)
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        AdEventTracker.createAdEvent(
            page = page,
            id = placementId,
            type = "rewarded_video",
            isSuccess = true,
            uid = ad.creativeId,
            sdkName = ad.networkName,
            status = 1
        )
        // The reward is forwarded only when appState is set; nothing here reads the reward amount
        // or label.
        MixAdManager2.appState?.reward()
    }
}
