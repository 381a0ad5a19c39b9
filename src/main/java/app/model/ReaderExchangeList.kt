/*
 * Groups the remaining voucher balance with the claimable consumption and ad-free vouchers.
 */
package app.model

data class ReaderExchangeList(
    /**
     * 剩余书券
     */
    val balance: Int,
    /**
     * 可以领取的消费券
     */
    val consumeData: ConsumeData,
    /**
     * 可以领取的免广告券
     */
    val adFreeData: AdFreeExchangeData
)
