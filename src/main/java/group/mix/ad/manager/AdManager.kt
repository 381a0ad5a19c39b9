package group.mix.ad.manager

import app.ad.config.AdConfig2
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.fragment.AdListener

/** The screens' view of the ad placements: each page's config, and whether its ad can be shown now. */
object AdManager {
    /** The listener of the full-screen ad on screen, if any. */
    var activeCallback: AdListener? = null

    fun loader(): AdManager = this

    val placements: Map<String, AdConfig2>
        get() = MixAdManager2.getStore().configsByPage

    fun isReady(placement: AdConfig2): Boolean = AdDelegateFragment.hasAvailableAd(placement.page, false)
}
