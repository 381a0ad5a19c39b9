package com.evbetor.app.ui.payment

/**
 * The old pay page's host (PayActivity): the list fragment hands it the product chosen and the restore taps.
 */
interface PayView {
    fun startPurchaseFlow(skuId: String, payType: Int, coinpackName: String?)

    fun restorePurchases()

    fun restorePurchasesForced()
}
