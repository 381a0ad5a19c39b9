package app.ad.config

/**
 * Same shape as BiddingConfig, with reportMixLog in place of reportBiddingLog.
 */
data class  MixConfig(
        val switch: Boolean,
        val items: ArrayList<AdTypeMixConfig>,
        val reportMixLog: Boolean,
) {
    /** The switch, as the ad managers name it. */
    val enabled: Boolean get() = switch
}
