package group.mix.ad.manager

/**
 * Placements and their ad types. A page's type comes from its config's advertisType (1 banner,
 * 2 rewarded video, 3 interstitial, 4 native, 5 app open); a page without a config is typed by
 * its name. The rewards-centre task pages share one cache key, "RewardsPopup".
 */
object AdsAdUnit {
    private val typesByAdvertisType = mapOf(
        1 to "banner", 2 to "rewarded_video", 3 to "interstitial", 4 to "native", 5 to "appopen"
    )

    fun isRewardsPopupPage(page: String?): Boolean = page != null && page.startsWith("RewardsPopup")

    fun normalizeAdUnitPlacement(page: String?): String {
        if (page == null) return "unknown"
        if (isRewardsPopupPage(page)) return "rewarded_video"
        MixAdManager2.getStore().configsByPage[page]?.let { config ->
            typesByAdvertisType[config.advertisType]?.let { return it }
        }
        return when {
            page.contains("openscreen") -> "appopen"
            page.contains("native") || page == "new_chapter" -> "native"
            page.contains("banner") || page.endsWith("_bottom") -> "banner"
            page.contains("plug_screen") || page.contains("interstitial") -> "interstitial"
            page.contains("reward") || page == "check_in" -> "rewarded_video"
            else -> "unknown"
        }
    }
}
