/*
 * Immutable record of one day's sign-in entry; the two ad fields default to false and zero.
 */
package app.model

data class WelfareSignItem (
    val signedDay: Int,
    val premium: Int,
    val finalPremium: Int,
    val status: String,
    val iconUrl: String,
    val inActivity: Boolean,
    val date: String,
    val watchedCheckInAd: Boolean = false,
    val watchedCheckInAdVouchers: Int = 0
){
    /**
     * Builds a copy with status "signed" but passes no ad fields, so they fall back to false and
     * zero.
     */
    fun markSigned(): WelfareSignItem = WelfareSignItem(signedDay, premium, finalPremium, "signed", iconUrl, inActivity, date)
}
