package app.model

/**
 * Fields are read-only; mark a reward received by copying with hasReceived set true.
 */
data class VipDailyRewards(
        /**奖励文字*/
        val reward: String,
        /**会员等级描述*/
        val premiumName: String,
        /**是否领取过，true领取过 false未领取*/
        val hasReceived: Boolean,
        /**等级文字描述*/
        val desc: String
)
