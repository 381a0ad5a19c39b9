/*
 * Pairs a balance with exchange data; toString labels it MissionHeaderData.
 */
package app.reward

import app.model.ExchangeHeaderData

data class MissionHeader(
    val balance: Int, val exchange: ExchangeHeaderData
) {
    override fun toString(): String = "MissionHeaderData(balance=$balance, exchange=$exchange)"
}
