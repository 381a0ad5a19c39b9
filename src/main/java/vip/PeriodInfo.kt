package vip

/**
 * A subscription's period, in months.
 */
data class PeriodInfo(val months: Int)
