/*
 * Turns paid-revenue callbacks for a rewarded ad, from either AdMob or AppLovin MAX, into revenue
 * events. Each callback copies the event held in the RewardedEventHolder, stamps the page fields
 * derived from pageKey and the reported price, and hands the copy to AdEventTracker.
 */
package group.mix.ad.fragment

import app.ads5.RewardedEventHolder
import app.ads4.AdEventTracker
import androidx.compose.ui.input.key.c_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class AdRevenueReporter(
  private val adHolder: RewardedEventHolder,
  private val pageKey: String,
) : OnPaidEventListener,
  MaxAdRevenueListener {
  override fun onPaidEvent(it: AdValue) {
    // When the holder has no event yet, the safe call yields null and null is still passed to
    // trackAdRevenue.
    val trackingEvent =
      adHolder.event?.copy(
        page = c_2.a0(pageKey),
        adType = c_2.X(pageKey),
        price = it.valueMicros.toDouble(),
        currency = it.currencyCode,
        precisionType = it.precisionType,
      )
    AdEventTracker.trackAdRevenue(trackingEvent)
  }

  /**
   * On this path mediation, currency and precision keep the values already in the held event;
   * only the price comes from MaxAd.
   */
  override fun onAdRevenuePaid(it: MaxAd) {
    val trackingEvent =
      adHolder.event?.copy(
        page = c_2.a0(pageKey),
        adType = c_2.X(pageKey),
        price = c_2.b0(it.revenue),
      )
    AdEventTracker.trackAdRevenue(trackingEvent)
  }
}
