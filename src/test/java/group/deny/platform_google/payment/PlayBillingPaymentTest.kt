/*
 * Checks how PlayBillingPayment turns Play Billing responses into PaymentListener callbacks, using
 * a BillingClient that is never connected. The listener copies each verified result and each
 * restored purchase list into two lists, and the tests then read those lists in the order the
 * calls were made. Store updates are passed in by calling onPurchasesUpdated and restorePurchases
 * directly. Each test builds its purchases from JSON and its BillingResults from a response code.
 */
package group.deny.platform_google.payment

import android.app.Activity
import app.payment2.ConsumeResult
import app.payment2.PurchaseInfo
import app.payment2.PurchaseResult
import app.payment2.SkuItem
import org.robolectric.RuntimeEnvironment
import androidx.work.impl.model.f_2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Play Billing reaches no store here: nothing gets paid unless the store reports a purchase. */
@RunWith(RobolectricTestRunner::class)
class PlayBillingPaymentTest {
    /**
     * Holds every onPaymentVerified result in arrival order, so index 0 is the first report a test
     * caused.
     */
    private val verified = ArrayList<PurchaseResult>()
    /**
     * Gets one entry per onPurchaseCompleted call; the success flag is dropped, so only the list
     * that was passed on is checked.
     */
    private val restored = ArrayList<List<PurchaseInfo>>()
    private val paymentListener = object : PaymentListener {
        override fun onOrderCreated(result: ConsumeResult) {}
        override fun onPaymentCancelled() {}
        override fun onPaymentVerified(result: PurchaseResult) {
            verified.add(result)
        }
        override fun onProductsLoaded(products: List<SkuItem>) {}
        override fun onPurchaseCompleted(purchases: List<PurchaseInfo>, success: Boolean) {
            restored.add(purchases)
        }
        override fun onPurchaseHistory(result: f_2) {}
    }

    /**
     * The client's own purchases listener does nothing, so updates reach the payment only through
     * the direct calls in the tests. Play Billing's builder refuses to build unless pending
     * purchases are enabled.
     */
    private val payment = PlayBillingPayment(
        BillingClient.newBuilder(RuntimeEnvironment.getApplication())
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener { _, _ -> }
            .build()
    ).apply { setPaymentListener(paymentListener) }

    /**
     * Only the token and purchaseState vary; every purchase is for vip_month and unacknowledged.
     * Play Billing reads state 0 as purchased and 4 as pending.
     */
    private fun purchase(token: String, state: Int) = Purchase(
        """{"orderId":"GPA.1","packageName":"app","productId":"vip_month","purchaseTime":1,"purchaseState":$state,"purchaseToken":"$token","acknowledged":false}""",
        "signature"
    )

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    @Test
    fun purchaseOfAProductTheStoreNeverListedEndsUnpaid() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // No product list was ever loaded, so vip_month is unknown and the failure is reported at
        // once, with no store screen opened.
        payment.launchBillingFlow(activity, null, null, "SO1", "vip_month")

        // Exactly one report, with no purchase attached: nothing counts as paid.
        assertEquals(1, verified.size)
        assertEquals(ActionStatus.UNKNOWN_ERROR, verified[0].status)
        assertEquals("gp_no_SKU", verified[0].errorCode)
        assertEquals(null, verified[0].purchaseInfo)
    }

    @Test
    fun storeUpdatesReportOnlyCompletedUnacknowledgedPurchasesAsPaid() {
        // A cancel with an empty list still produces a report, so verified[0] is USER_CANCEL and
        // the paid purchase lands at index 1.
        payment.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), listOf())
        payment.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), listOf(purchase("paid", 0)))

        assertEquals(ActionStatus.USER_CANCEL, verified[0].status)
        assertEquals(ActionStatus.SUCCESS, verified[1].status)
        assertEquals("paid", verified[1].purchaseInfo!!.purchaseToken)
        assertFalse(verified[1].purchaseInfo!!.isAcknowledge)
    }

    @Test
    fun restoringHandsOnPurchasedButNotPendingPurchases() {
        // First call: OK with one pending (4) and one purchased (0) purchase. Second call: a
        // disconnected response with a purchased one.
        payment.restorePurchases(result(BillingClient.BillingResponseCode.OK), listOf(purchase("pending", 4), purchase("paid", 0)), false)
        payment.restorePurchases(result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED), listOf(purchase("paid", 0)), true)

        // The disconnected response produces no callback at all, and the OK call's list keeps only
        // the purchased token, so there is one list holding just "paid".
        assertEquals(1, restored.size)
        val infos = restored[0]
        assertEquals(listOf("paid"), infos.map { it.purchaseToken })
        assertTrue(infos.all { it.skuId == "vip_month" })
    }
}
