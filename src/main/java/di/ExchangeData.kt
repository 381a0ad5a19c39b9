package di

import app.model.AdFreeExchangeData

/**
 * What the exchange dialog offers: the user's coins against the coins the exchange needs, the
 * chapter count of a download (its title), the ad-free offer for type 4, where the exchange comes
 * from ("download", ...), whether the user is VIP, and the exchange type (1 download, 2 auto read,
 * 4 ad free).
 */
data class ExchangeData(
    val currentCoins: Int,
    val requiredCoins: Int,
    val title: Int?,
    val adFreeExchangeData: AdFreeExchangeData?,
    val source: String,
    val isVip: Boolean,
    val exchangeType: Int
)
