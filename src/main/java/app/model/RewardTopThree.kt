package app.model

/**
 * The list is untyped, and rewardNum has a fuzzy string form beside it.
 */
data class RewardTopThree (
    val list:ArrayList<Any>,
    val rewardNum:Int,
    val fuzzyRewardNum:String)
