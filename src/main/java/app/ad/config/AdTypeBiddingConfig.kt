package app.ad.config

/**
 * As a data class, entries with equal adType and switch compare equal.
 */
data class AdTypeBiddingConfig(
        val adType: String,
        val switch: Boolean,
) {
    /** The switch, as the ad managers name it. */
    val enabled: Boolean get() = switch
}
