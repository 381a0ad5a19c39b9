/*
 * Holds a list of RewardTopThreeItem entries with a reward count and its text form.
 */
package app.model

data class RewardTopThree (
    val list:ArrayList<RewardTopThreeItem>,
    val rewardNum:Int,
    val fuzzyRewardNum:String)
