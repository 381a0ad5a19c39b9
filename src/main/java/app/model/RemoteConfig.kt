/*
 * Holds remote settings: a personalization block, reader and exchange-badge configs, ad settings
 * such as the forced list, move mode and hot-open delay, and feed switches. AppConfig carries it.
 */
package app.model

data class RemoteConfig(
    val pr2: PersonalizedConfig,
    val guessYouLikeType: Int,
    val autoTurnPageNum: Int,
    val forceAd: ArrayList<Any>,
    val adsMove: Int,
    val hotOpenAppAdDelay: Long,
    val homeForYouSwitch: Int,
    val readerConfig: ReaderConfig,
    val wz4: ExchangeBadgeConfig
) {
    /**
     * The output uses the prefix Config and lists all nine properties in constructor order.
     */
    override fun toString(): String {
        return "Config(pr2=$pr2, guessYouLikeType=$guessYouLikeType, autoTurnPageNum=$autoTurnPageNum, forceAd=$forceAd, adsMove=$adsMove, hotOpenAppAdDelay=$hotOpenAppAdDelay, homeForYouSwitch=$homeForYouSwitch, readerConfig=$readerConfig, wz4=$wz4)"
    }

}
