/*
 * Describes one prize by icon, number, type string and validDay count.
 */
package app.model


data class PrizeItem(
    val icon: String,
    val number: Int,
    val type: String,
    val validDay: Int
)
