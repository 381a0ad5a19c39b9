/*
 * Describes one SKU's price and micros price, two flags defaulting to false, and its offers.
 */
package app.payment2

data class SkuItem(
    val id: String,
    val currency: String,
    val price: String,
    val microsPrice: Long,
    val introductory: Boolean = false,
    val isVersion5Subs: Boolean = false,
    val offers: List<SkuOffer> = emptyList()
)
