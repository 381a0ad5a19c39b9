/*
 * Starts the Mobile Ads SDK with the given context and calls the listener when initialization
 * completes.
 */
package group.mix.ad.loader.admob

import android.content.Context
import com.google.android.gms.ads.MobileAds

fun initializeMobileAds(appContext: Context, adStrategy: AdMobStrategy, initializedCompleteListener: () -> Unit) {
    MobileAds.initialize(appContext) {
        initializedCompleteListener()
    }
}
