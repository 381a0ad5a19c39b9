/*
 * Describes one VIP recharge offer with display text, badge, price and currency, durations, coin
 * and premium amounts and a default-selected flag; its init block checks the first-month price
 * when isFirstMonth is true.
 */
package app.model

data class UserVipRecharge constructor(
    val id: String,
    val title: String,
    val desc: String,
    val priceDesc: String,
    val firstMonthPrice: String,
    val isFirstMonth: Boolean,
    val isOpen: Boolean,
    val badgeText: String,
    val badgeColor: String,
    val price: Float,
    val currency: String,
    val saveMoney: Int,
    val effectiveDays: Int,
    val originPrice: String,
    val orderSubjectNum: String,
    val coin: Int,
    val premium: Int,
    val defaultSelected: Boolean,
    val orderSubjectDays: Int,
    val firstSubjectNum: Int
) {
    init {
        // The first-month price must be a valid number when the first-month offer applies
        if (isFirstMonth) {
            // toFloat throws NumberFormatException on non-numeric text, so the constructor itself
            // fails; the parsed value is discarded.
            firstMonthPrice.toFloat()
        }
        if (!id.contains("monthly")) {
            id.contains("weekly")
        }
    }
}
