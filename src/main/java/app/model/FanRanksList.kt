/*
 * Holds an untyped list with a numeric and a string reward field.
 */
package app.model


data class FanRanksList(
    val list: ArrayList<Any>,
    val rewardNum: Int,
    val fuzzyRewardNum: String
)
