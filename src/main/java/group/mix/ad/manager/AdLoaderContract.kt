package group.mix.ad.manager

import android.view.ViewGroup
import app.ad.config.MixAdConfig

/** A network's loader: loads one configured ad unit for a page, or a banner into a container. */
interface AdLoaderContract {
    fun loadAd(page: String, config: MixAdConfig)

    fun loadBanner(page: String, config: MixAdConfig, viewGroup: ViewGroup?, isStick: Boolean)
}
