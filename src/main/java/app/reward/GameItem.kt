/*
 * A plain value for one game entry; equality compares all five fields.
 */
package app.reward

data class GameItem(
    val index: Int,
    val desc: String,
    val reward: Int,
    val state: Int,
    val taskTime: Int
)
