/*
 * Bundles balances, header and exchange entries of one mall listing.
 */
package app.model

data class ExchangeMallList(
    val balance: Int,
    val voucherBalance: Int,
    val headerData: ExchangeHeaderData,
    val exchangeList: List<ExchangeData>,
    val totalBalance: Int
)
