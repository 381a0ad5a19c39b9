/*
 * Holds one ad placement's settings as an immutable data class, whose equality, hashing and copy
 * cover every property. Each entry of mixAdIdList is a MixAdConfig.
 */
package app.ad.config

/**
 * Only state, timer, type, showBookNum, bookId and dedicatedPremium have defaults, all zero, so
 * every other property must be passed when constructing.
 */
data class AdConfig(
        val id: String,
        val platform: String,
        val page: String,
        val pageTitle: String,
        val desc: String,
        val reward: Int,
        val showNum: Int,
        val interval: Int,
        val lastShowTime: Long,
        val totalNum: Int,
        val versionId: Int,
        val pageId: Int,
        val state: Int = 0,
        val timer: Long = 0,
        val type: Int = 0,
        val showBookNum: Int = 0,
        val bookId: Int = 0,
        val dedicatedPremium: Int = 0,
        val advertisType: Int,
        val nextAdIntervalTime: Int,
        val loopUnit: String,
        val loopNum: Int,
        val timeReward: Int,
        val ids: List<String>,
        val ruleId: Int,
        val loadRule: Int,
        val mixAdIdList : List<MixAdConfig>
)
