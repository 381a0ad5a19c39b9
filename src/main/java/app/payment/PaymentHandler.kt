package app.payment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
/* [mainui] waits on BillingPayment (rewards; it waits on ActionRunnable, which waits on discover's CarouselPagerSnap)
import group.deny.platform_google.payment.BillingPayment
import group.deny.platform_google.payment.GooglePaymentService
*/
import io.reactivex.Observable

abstract class PaymentHandler : DefaultLifecycleObserver {

    abstract fun purchaseUpdates(): Observable<Boolean>

    /**
     * Works only when this is a BillingPayment whose paymentService is a GooglePaymentService,
     * otherwise the casts throw ClassCastException.
     */
    fun launchPurchase(
        activity: FragmentActivity,
        accountId: String?,
        payload: String?,
        orderId: String = "",
        skuId: String
    ) {
        /* [mainui] waits on BillingPayment (rewards): uncomment with it
        ((this as BillingPayment).delegate as GooglePaymentService)
            .launchBillingFlow(activity, accountId, payload, orderId, skuId)
        */
    }
}
