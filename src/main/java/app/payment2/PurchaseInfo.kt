/*
 * Holds one purchase's identifiers, its acknowledge flag and a channel that defaults to
 * googleplay.
 */
package app.payment2

data class PurchaseInfo(
    val skuId: String,
    val purchaseToken: String,
    val orderId: String,
    val channel: String = "googleplay",
    val isAcknowledge: Boolean
)
