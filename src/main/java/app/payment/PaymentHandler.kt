/*
 * Base for lifecycle-observing payment handlers that expose purchase results as booleans and start
 * Google billing flows.
 */
package app.payment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import group.deny.platform_google.payment.BillingPayment
import group.deny.platform_google.payment.GooglePaymentService
import io.reactivex.Observable

abstract class PaymentHandler : DefaultLifecycleObserver {

    abstract fun purchaseUpdates(): Observable<Boolean>

    /**
     * Works only when this is a BillingPayment whose delegate is a GooglePaymentService; otherwise
     * a cast throws ClassCastException.
     */
    fun launchPurchase(
        activity: FragmentActivity,
        accountId: String?,
        payload: String?,
        orderId: String = "",
        skuId: String
    ) {
        ((this as BillingPayment).delegate as GooglePaymentService)
            .launchBillingFlow(activity, accountId, payload, orderId, skuId)
    }
}
