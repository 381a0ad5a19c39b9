/*
 * One gift-pack entry giving a day, an icon, an id, a quantity and a prize id.
 */
package app.model

data class GiftPackItem(
    val day: Int,
    val icon: String,
    val id: Int,
    val num: Int,
    val prizeId: Int
)
