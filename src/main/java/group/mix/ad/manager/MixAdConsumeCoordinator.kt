package group.mix.ad.manager

/** Where a consumed ad comes from when the pools and the basic config bid for a page. */
object MixAdConsumeCoordinator {
    /** Declaration order breaks equal prices: the later source wins. */
    enum class ConsumeSource(val desc: String, val priority: Int) {
        POOL_LOW("广告池低价", 30),
        BASIC("基础配置", 60),
        POOL_HIGH("广告池高价", 90),
    }
}
