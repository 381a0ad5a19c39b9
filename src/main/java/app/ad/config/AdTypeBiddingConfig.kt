package app.ad.config

/**
 * As a data class, entries with equal adType and switch compare equal.
 */
data class AdTypeBiddingConfig(
        val adType: String,
        val switch: Boolean,
)
