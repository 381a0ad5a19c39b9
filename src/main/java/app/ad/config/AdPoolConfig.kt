package app.ad.config

/**
 * Groups PoolConfig entries into high, middle and low lists, plus one shared common setting.
 */
data class AdPoolConfig(
        val high: ArrayList<PoolConfig>,
        val middle: ArrayList<PoolConfig>,
        val low: ArrayList<PoolConfig>,
        val common: PoolCommonConfig
)
