/*
 * Hosts an AdMob AdView or an AppLovin MaxAdView in a FrameLayout, moving it out of any earlier
 * parent and restarting it. Equality depends only on bannerAd.
 */
package group.mix.ad.view

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdView

class CustomBannerAdView(context: Context) : FrameLayout(context) {
    var bannerAd: Any? = null

    fun attachBannerAd() {
        bannerAd?.let {
            if (it is AdView) {
                // All of the old parent's children are removed, not only the ad. This must happen
                // because a view can have only one parent.
                if (it.parent != null) {
                    (it.parent as ViewGroup).removeAllViews()
                }

                removeAllViews()
                addView(it)
                it.resume()
            }
            else if (it is MaxAdView) {
                if (it.parent != null) {
                    (it.parent as ViewGroup).removeAllViews()
                }

                removeAllViews()
                addView(it)
                it.startAutoRefresh()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CustomBannerAdView

        // Two wrappers holding the same ad, or both holding null, compare equal.
        if (bannerAd != other.bannerAd) return false

        return true
    }

    override fun hashCode(): Int {
        return bannerAd?.hashCode() ?: 0
    }
}
