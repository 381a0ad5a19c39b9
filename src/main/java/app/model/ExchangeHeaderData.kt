/*
 * Pairs a price with its description for an exchange header.
 */
package app.model

data class ExchangeHeaderData(
    val price: Int,
    val desc: String
)
