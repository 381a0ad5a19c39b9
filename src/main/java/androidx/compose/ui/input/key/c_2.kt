package androidx.compose.ui.input.key

import ad.lazy.FragmentLazy
import androidx.fragment.app.Fragment
import group.mix.ad.manager.AdsAdUnit

/** The app's ad helpers kept in this package (a merged class): placements, prices and the ad fragment's lazy. */
object c_2 {
    /** The screen's ad fragment, made on first use by [initializer] and added to [owner]. */
    @JvmStatic
    fun L(initializer: () -> Any?, owner: Fragment): FragmentLazy = FragmentLazy(initializer, owner)

    /** The ad type of a placement. */
    @JvmStatic
    fun X(page: String?): String = AdsAdUnit.normalizeAdUnitPlacement(page)

    /** Whether the placement is one of the rewards centre's pages. */
    @JvmStatic
    fun f0(page: String?): Boolean = AdsAdUnit.isRewardsPopupPage(page)

    /** The placement as reported: the rewards centre's pages as "RewardsPopup". */
    @JvmStatic
    fun a0(page: String?): String = if (f0(page)) "RewardsPopup" else page ?: ""

    /** A MAX revenue in dollars as the price in micros that AdMob reports. */
    @JvmStatic
    fun b0(revenue: Double): Double = revenue * 1_000_000.0
}
