/*
 * Receives the outcome of one ad load request and routes it into the shared ad manager and
 * analytics. AdLoader creates one instance per request, with the type fixed at construction, and
 * the SDK listeners call onLoaded or onLoadFailed when the load finishes. On success it reports a
 * LOADED state to MixAdManager2, stores the holder in the page cache or the bidding pool, and then
 * tracks the holder's own response event. On failure it stores nothing: it reports FAILED and
 * tracks a zero-revenue event built from the error.
 */
package ads.listener

import group.mix.ad.domain.LoadingState
import group.mix.ad.manager.MixAdManager2

import app.ads5.AdError2
import app.ads5.AdEventHolder
import app.ads5.AdLoadState
import app.ads5.AdPoolItem
import app.ads4.AdEventTracker

import app.ad.config.MixAdConfig

import androidx.compose.ui.input.key.f0

import analytics.AdAnalytics

/**
 * Ad load callback
 */
class AdLoadCallback(
    val config: MixAdConfig,
    val page: String,
    val type: Int
) {

    // Type 0 handles app open ads; any other type handles rewarded ads
    fun onLoaded(ad: AdEventHolder) {
        when (type) {
            0 -> {
                AdAnalytics.track(config.adId)
                // The app open success report leaves out poolLevel, unlike the rewarded one below,
                // so AdLoadState's default for that parameter applies.
                MixAdManager2.reportEvent(
                    AdLoadState(
                        page = page,
                        adType = "appopen",
                        status = 1,
                        state = LoadingState.LOADED
                    )
                )
                // Level 10 ads go straight to the page cache, others join the bidding pool
                if (config.poolLevel == 10) {
                    MixAdManager2.cacheAd(page, ad)
                } else {
                    // For any level other than 10, the config weight becomes the bidding value and
                    // the level is kept; for example, weight 5 at level 3 yields an AdPoolItem
                    // with nativeBidding 5 and poolLevel 3.
                    MixAdManager2.addBiddingAd(
                        AdPoolItem(
                            nativeBidding = config.weight,
                            poolLevel = config.poolLevel,
                            adType = "appopen",
                            adHolder = ad
                        )
                    )
                }
                // The response is tracked only after the ad has been stored, using the event the
                // listener built with revenue, uid and load duration.
                AdEventTracker.trackAdResponse(ad.adEvent)
            }
            else -> {
                AdAnalytics.track(config.adId)
                MixAdManager2.reportEvent(
                    AdLoadState(
                        page = page,
                        adType = "rewarded_video",
                        status = 1,
                        state = LoadingState.LOADED,
                        poolLevel = config.poolLevel
                    )
                )
                if (config.poolLevel == 10) {
                    // Unlike the app open branch, a rewarded level-10 ad can be cached under the
                    // fixed key "RewardsPopup" instead of its page name, depending on the page
                    // check.
                    val cacheKey = if (page.f0()) "RewardsPopup" else page
                    MixAdManager2.cacheAd(cacheKey, ad)
                } else {
                    MixAdManager2.addBiddingAd(
                        AdPoolItem(
                            nativeBidding = config.weight,
                            poolLevel = config.poolLevel,
                            adType = "rewarded_video",
                            adHolder = ad
                        )
                    )
                }
                AdEventTracker.trackAdResponse(ad.adEvent)
            }
        }
    }

    /**
     * A failed request leaves both the cache and the bidding pool unchanged; only the state report
     * and the tracked event record it.
     */
    fun onLoadFailed(error: AdError2) {
        when (type) {
            0 -> {
                AdAnalytics.track(config.adId)
                MixAdManager2.reportEvent(
                    AdLoadState(
                        page = page,
                        adType = "appopen",
                        status = 1,
                        state = LoadingState.FAILED
                    )
                )
                // No holder exists on failure, so the response event is assembled from the error:
                // revenue 0.0, isSuccess false, the numeric code converted to a string, and the
                // SDK request time as durationMs.
                AdEventTracker.trackAdResponse(
                    AdEventTracker.createAdEvent(
                        page = page,
                        id = config.adId,
                        type = "appopen",
                        revenue = 0.0,
                        isSuccess = false,
                        errorCode = error.code.toString(),
                        errorMessage = error.message,
                        durationMs = error.requestTime,
                        status = 1
                    )
                )
            }
            else -> {
                AdAnalytics.track(config.adId)
                // This failure report carries no poolLevel, even though the rewarded success
                // report does.
                MixAdManager2.reportEvent(
                    AdLoadState(
                        page = page,
                        adType = "rewarded_video",
                        status = 1,
                        state = LoadingState.FAILED
                    )
                )
                AdEventTracker.trackAdResponse(
                    AdEventTracker.createAdEvent(
                        page = page,
                        id = config.adId,
                        type = "rewarded_video",
                        revenue = 0.0,
                        isSuccess = false,
                        errorCode = error.code.toString(),
                        errorMessage = error.message,
                        durationMs = error.requestTime,
                        status = 1
                    )
                )
            }
        }
    }
}
