package app.ad.config

/**
 * The high, middle and low lists and the common config are all required and non-null.
 */
data class AdPoolConfig(
        val high: ArrayList<Any>,
        val middle: ArrayList<Any>,
        val low: ArrayList<Any>,
        val common: PoolCommonConfig
)
