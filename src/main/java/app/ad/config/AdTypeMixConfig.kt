package app.ad.config

/**
 * Equality and hashCode follow the current contents of mixAdType, which can change later.
 */
data class AdTypeMixConfig(
        val adType: String,
        val mixAdType: MutableList<String>,
        val switch: Boolean,
) {
    /** The switch, as the ad managers name it. */
    val enabled: Boolean get() = switch
}
