/*
 * Reports revenue by copying the event template stored on an AdSession. Only placement and price
 * are overridden, plus currency for AdMob. If the session has no event yet, neither callback
 * reports anything.
 */
package group.mix.ad.manager

import app.ads5.AdEventHolder
import app.ads5.AdSession
import app.ads4.AdEventTracker
import androidx.compose.ui.input.key.c_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * 收益跟踪 listener。
 *
 * 只负责 onAdRevenuePaid / onPaidEvent：以 AdSession.event 为模板，
 * 填入 placement 与收益后上报。
 */
class RevenueTrackingListener(
    private val placement: String,
    private val holder : AdEventHolder,
) : OnPaidEventListener, MaxAdRevenueListener {

    override fun onAdRevenuePaid(adValue: MaxAd) {
        (holder as AdSession).event?.let {
            AdEventTracker.trackAdRevenue(it.copy(
                page = placement,
                price = c_2.b0(adValue.revenue),
            ))
        }

    }

    override fun onPaidEvent(adValue: AdValue) {
        (holder as AdSession).event?.let {
            AdEventTracker.trackAdRevenue(it.copy(
                page = placement,
                price = adValue.valueMicros.toDouble(),
                currency = adValue.currencyCode,
                precisionType = it.precisionType,
            ))
        }
    }
}
