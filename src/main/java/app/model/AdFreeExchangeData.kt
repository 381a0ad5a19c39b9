/*
 * Holds one ad-free exchange offer's id, type, time, price and two titles.
 */
package app.model

data class AdFreeExchangeData(
    val id: Int,
    val type: Int,
    val freeAdTime: Int,
    val price: Int,
    val title: String,
    val subTitle: String
)
