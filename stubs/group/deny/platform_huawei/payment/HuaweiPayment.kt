// Stand-in for the Huawei in-app purchase branch (Huawei IAP is not served by any registry).
// It never connects to a store, so it never reports itself ready and no purchase is ever paid.
package group.deny.platform_huawei.payment

import android.content.Context
import app.payment.PaymentHandler
import group.deny.platform_api.payment.PaymentListener
import io.reactivex.Observable

class HuaweiPayment(val context: Context) : PaymentHandler() {
    var listener: PaymentListener? = null

    fun setPaymentListener(listener: PaymentListener?) {
        this.listener = listener
    }

    override fun purchaseUpdates(): Observable<Boolean> = Observable.empty()
}
