/*
 * Holds one recharge plan's display and pricing fields, and derives a subscription period from
 * orderSubjectNum.
 */
package vip

//bean类
data class VipRecharge(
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
) {
    /**
     * Only "1", "6" and "12" map to a PeriodInfo of that number; any other string, such as "3",
     * yields null.
     */
    val subscriptionPeriod = when (orderSubjectNum) {
        "1" -> PeriodInfo(1)
        "6" -> PeriodInfo(6)
        "12" -> PeriodInfo(12)
        else -> null
    }
}
