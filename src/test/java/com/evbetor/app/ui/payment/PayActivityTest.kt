/*
 * Drives the top-up activity through the deep-link router and through its intent factory, against
 * the stub server. The first test follows one path: the link resolves to PayActivity, the
 * fragment's product list fills, a product tap reaches the billing client, and a purchase handed
 * to onPurchasesUpdated is posted to the server. The second seeds an unpaid order before the
 * activity starts, so the pending-order dialog appears and its cancel button changes the order's
 * status on the server. Each test destroys its controller at its end, before @After closes env.
 */
package com.evbetor.app.ui.payment

import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DeepLinkRouter
import com.android.billingclient.api.Purchase
import com.briveto.app.ui.main.MainActivity
import com.elritix.data.appStore
import com.elritix.data.mainScreen
import com.elritix.data.tapAt
import com.elritix.data.settle
import com.elritix.data.until
import com.evbetor.app.ui.billing.GooglePlayFragment
import com.evbetor.app.ui.billing.PendingOrderFragment
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The old coin top-up page as the /pay link opens it: the server's products, and purchases that stay unpaid. */
@RunWith(RobolectricTestRunner::class)
class PayActivityTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    /**
     * Taps the centre of the row at an adapter position, in list coordinates; the row must already
     * be laid out, or findViewHolderForAdapterPosition gives null and the !! fails.
     */
    private fun tap(list: RecyclerView, row: Int) {
        val child = list.findViewHolderForAdapterPosition(row)!!.itemView
        val x = child.left + child.width / 2f
        val y = child.top + child.height / 2f
        tapAt(list, x, y)
    }

    @Test
    fun thePayLinkListsTheProductsAndNoPurchaseIsPaid() {
        val userId = env.signIn()
        val app = RuntimeEnvironment.getApplication()
        val main = mainScreen(first = null).get()
        // The router is given the main screen as its context and starts an activity, so the intent
        // is read from the main screen's shadow.
        DeepLinkRouter.open(main, Uri.parse("lmxsapp://navigator/pay"))
        val intent = shadowOf(main).nextStartedActivity
        // resolveActivity checks the intent against the manifest, so a link that maps to an
        // undeclared class fails here.
        assertEquals(PayActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val controller = Robolectric.buildActivity(PayActivity::class.java, intent)
        val activity = controller.setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<GooglePlayFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.purchase_list)
        // The block gives null until the SKU adapter has data.
        until { page.mSkuAdapter.data.takeIf { it.isNotEmpty() } }
        // The server's coin products (not its VIP one), between the page's header and footer.
        assertEquals(listOf("coins_100", "coins_500"), page.mSkuAdapter.data.map { it.id })
        // Four items: a header, the two products and a footer.
        assertEquals(4, list.adapter!!.itemCount)
        // The list is measured and laid out by hand at 1080×1920 so view holders exist for the
        // positions read below; position 1 is the first product, coins_100.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("US$0.99", row.findViewById<TextView>(R.id.item_product_price).text.toString())

        // Choosing a product asks the store for it; the store reaches nothing here, so no order is made.
        tap(list, 1)
        settle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(env.server.state.orders.isEmpty())

        // A purchase the store reports (only this test makes one) goes to the server, which refuses its receipt.
        val json = """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"coins_100","purchaseToken":"token-1","purchaseState":1}"""
        activity.onPurchasesUpdated(listOf(Purchase(json, "signature")))
        // The toast marks the server's answer, so the coin balance is read only after it and must
        // still be 0.
        until { ShadowToast.getTextOfLatestToast() }
        assertEquals(0, env.server.state.users.getValue(userId).coin)
        // Pausing, stopping and destroying the controller ends the activity's lifecycle inside the
        // test.
        controller.pause().stop().destroy()
    }

    @Test
    fun anUnpaidOrderIsOfferedAgainAndCanBeCancelled() {
        val userId = env.signIn()
        // createOrder returns a map; its "id" entry is compared with the dialog's text and used to
        // read the order back.
        val order = env.server.state.createOrder(env.server.state.users.getValue(userId), "coins_500", "googleplay")
        val controller = Robolectric.buildActivity(PayActivity::class.java, PayActivity.createIntent(RuntimeEnvironment.getApplication(), false))
        val activity = controller.setup().get()
        // The dialog is looked up by its tag; the block gives null until the fragment has been
        // added.
        val dialog = until { activity.supportFragmentManager.findFragmentByTag("PendingOrderFragment") as PendingOrderFragment? }!!
        val view = dialog.requireView()
        assertEquals(order["id"], view.findViewById<TextView>(R.id.pending_order_id).text.toString())
        // The coin field reads 500 for the coins_500 order.
        assertEquals("500", view.findViewById<TextView>(R.id.pending_order_coin).text.toString())
        view.findViewById<android.view.View>(R.id.pending_order_cancel).performClick()
        until { ShadowToast.getTextOfLatestToast() }
        // The cancel reaches the server: the toast is waited for first, then the order's status
        // entry is read and must be 2.
        assertEquals(2, env.server.state.orders.getValue(order["id"] as String)["status"])
        controller.pause().stop().destroy()
    }
}
