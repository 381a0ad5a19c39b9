package amount

/**
 * The vouchers an exchange used, as the exchange page reports them.
 */
data class RewardAmount(val amount: Int)
