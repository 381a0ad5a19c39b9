/*
 * Holds the identifiers of one completed store purchase; orderId may be null.
 */
package app.order

data class CompleteOrder(
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
    val channel: String
)
