package app.ad.config

/**
 * Records one ad event; desc and msg are plain constructor parameters that are not kept as
 * properties.
 */
class AdEventInfo(
        val code: Int,
        desc: String,
        msg: String,
        val page: String,
        val cached: Boolean,
        val count: Int
)
