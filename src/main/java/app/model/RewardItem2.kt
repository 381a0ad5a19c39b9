/*
 * Immutable record of one reward prize; desc defaults to empty.
 */
package app.model

data class RewardItem2 (
    val prize_id: Int,
    val desc: String = "",
    val value: Int,
    val coin_name: String,
    val img:Int
){
    /**
     * Prints the name RewardItem rather than RewardItem2, listing all five fields.
     */
    override fun toString(): String =
        "RewardItem(prize_id=$prize_id, desc=$desc, value=$value, coin_name=$coin_name, img=$img)"
}
