/*
 * Describes one offer of a SKU by id, price text and micros price.
 */
package app.payment2

data class SkuOffer(
    val id: String,
    val price: String,
    val microsPrice: Long
)
