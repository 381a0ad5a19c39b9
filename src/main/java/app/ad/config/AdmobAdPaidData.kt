package app.ad.config

/**
 * Records the page, ad unit id and price of one paid AdMob ad.
 */
data class AdmobAdPaidData(
        val page: String,
        val adUnitId: String,
        val price: Float,
)
