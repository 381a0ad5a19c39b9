/*
 * Carries one ad event record: identifiers, page and type, result code, mediation, price with
 * currency and precision type, source and time.
 */
package app.ads5

data class AdEvent(
    val adUuid: String,
    val page: String,
    val adId: String,
    val adType: String,
    val adPageType: String,
    val resultCode: String,
    val mediation: String,
    val message: String,
    val price: Double,
    val source: String,
    val sourceId: String,
    val adTime: Long,
    val currency: String,
    val precisionType: Int
)
