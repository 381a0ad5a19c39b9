/*
 * Reports paid-revenue callbacks from the ad SDK to AdEventTracker, tagging each event with the ad
 * unit and page given at construction; the type chosen at construction only picks the format
 * label.
 */
package ads.listener

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import app.ads4.AdEventTracker

class MaxAdRevenueLogger(
    private val adUnitId: String,
    private val pageName: String,
    private val type: Int
) : MaxAdRevenueListener {

    override fun onAdRevenuePaid(ad: MaxAd) {
        when (type) {
            // Type 0 is labelled "banner" and any other value "merc"; both branches otherwise
            // build the same successful event with platform 1 and the network name and creative id
            // taken from the paid ad.
            0 -> AdEventTracker.trackAdRevenue(
                AdEventTracker.createAdEvent(
                    adUnitId,
                    pageName,
                    "banner",
                    androidx.compose.ui.input.key.c_2.b0(ad.revenue),
                    true,
                    creativeId = ad.creativeId,
                    mediationNetworkName = ad.networkName,
                    platform = 1
                )
            )
            else -> AdEventTracker.trackAdRevenue(
                AdEventTracker.createAdEvent(
                    adUnitId,
                    pageName,
                    "merc",
                    androidx.compose.ui.input.key.c_2.b0(ad.revenue),
                    true,
                    creativeId = ad.creativeId,
                    mediationNetworkName = ad.networkName,
                    platform = 1
                )
            )
        }
    }
}
