package com.google.firebase.messaging

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import group.mix.ad.manager.MixAdManager2

/**
 * The app's listener of a MAX app-open ad on screen (a merged class kept in this package): [a] the
 * page, [b] the ad, [c] the caller's result (true once the ad was shown and closed), [d] the activity.
 */
class q_2 : MaxAdListener {
    var a: String? = null
    var b: MaxAppOpenAd? = null
    var c: ((Boolean) -> Unit)? = null
    var d: Activity? = null

    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdDisplayed(ad: MaxAd) {
        a?.let { MixAdManager2.decrementAdConfigShowNum(it) }
    }

    override fun onAdHidden(ad: MaxAd) {
        c?.invoke(true)
    }

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        c?.invoke(false)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        c?.invoke(false)
    }
}
