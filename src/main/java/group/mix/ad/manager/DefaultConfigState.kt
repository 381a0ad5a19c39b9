package group.mix.ad.manager

/** The coordinator's pool check: loads the pools' missing ads of one type (or all), app-open ones too. */
class DefaultConfigState : (String?, Boolean) -> Unit {
    override fun invoke(adType: String?, isAppOpen: Boolean) {
        MixAdManager2.manager.cachePoolAds(adType, isAppOpen)
    }
}
