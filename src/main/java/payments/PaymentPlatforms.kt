/*
 * Builds payment objects from a list of platform names, and wires each one to a single shared
 * PaymentListener. "googleplay" yields a BillingPayment, "huawei" and "google_huawei" yield a
 * HuaweiPayment, and any other name is skipped. The returned map keeps the order of the input
 * list.
 */
package payments

import android.content.Context
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_google.payment.BillingPayment
import group.deny.platform_google.payment.GooglePaymentService
import group.deny.platform_huawei.payment.HuaweiPayment

abstract class PaymentPlatforms {

    companion object {
        /**
         * A name that appears twice builds a second object, which replaces the first as that key's
         * value; LinkedHashMap keeps the key at its first position.
         */
        fun createPlatformMap(
            context: Context,
            paymentListener: PaymentListener,
            platforms: List<String>,
        ): LinkedHashMap<String, Any> {
            val map = LinkedHashMap<String, Any>()
            for (name in platforms) {
                when (name) {
                    "googleplay" -> BillingPayment(context)
                        .apply {
                            // The listener is set on the BillingPayment and on its delegate; the
                            // cast throws ClassCastException if the delegate is not a
                            // GooglePaymentService.
                            listener = paymentListener
                            (delegate as GooglePaymentService).setPaymentListener(paymentListener)
                        }
                        .also {
                            map[name] = it
                        }

                    "huawei",
                    "google_huawei"
                        -> HuaweiPayment(context)
                        .apply {
                            setPaymentListener(paymentListener)
                        }
                        .also {
                            map[name] = it
                        }
                }
            }
            return map
        }
    }
}
