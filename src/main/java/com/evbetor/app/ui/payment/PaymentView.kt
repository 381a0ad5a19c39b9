package com.evbetor.app.ui.payment

/**
 * A pay page's product list (GooglePlayFragment): asked again for its products, told that a purchase finished.
 */
interface PaymentView {
    fun refresh()

    fun onPurchaseFinished()
}
