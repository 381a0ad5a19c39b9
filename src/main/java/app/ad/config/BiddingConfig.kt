package app.ad.config

/**
 * Equality covers switch, the contents of items and reportBiddingLog.
 */
data class  BiddingConfig(
        val switch: Boolean,
        val items: ArrayList<AdTypeBiddingConfig>,
        val reportBiddingLog: Boolean,
) {
    /** The switch, as the ad managers name it. */
    val enabled: Boolean get() = switch
}
