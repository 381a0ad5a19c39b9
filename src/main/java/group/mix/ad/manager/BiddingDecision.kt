package group.mix.ad.manager

/**
 * 竞价决策结果。
 *
 * @property sourceAdType 源广告类型。
 * @property candidateAdTypes 候选广告类型。
 */
data class BiddingDecision(
    val sourceAdType: String,
    val candidateAdTypes: List<String>
)
