package com.briveto.app.ui.vip

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.order.VipFragment
import com.elritix.data.appStore
import com.elritix.data.installPlayStore
import com.elritix.data.openThroughRouter
import com.elritix.data.texts
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import pricing.formatPrice

/** The VIP page as its link opens it, on a device with the store: the server's products at its prices, and a purchase that ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class VipPageTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun theVipPageListsTheServersProductsAndAPurchaseEndsUnpaid() {
        val userId = env.signIn()
        installPlayStore()
        val page = openThroughRouter<VipActivity, VipFragment>("lmxsapp://navigator/member/payment")
        // The store is ready and lists none of them: the server's products, with the server's prices.
        val prices = until { texts(page.requireView(), R.id.tv_vip_price, shown = true).takeIf { it.size == 2 } }!!
        assertEquals(listOf(6.99f.formatPrice("USD"), 59.99f.formatPrice("USD")), prices)
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.state_loading_view).visibility)

        // The last product comes chosen; choosing the month (the first card) puts its price on the pay bar.
        assertEquals(listOf(prices[1]), texts(page.requireView(), R.id.vip_page_open_price))
        val month = page.requireView().findViewById<RecyclerView>(R.id.vip_item_top_vp).getChildAt(0)
        assertEquals(listOf("VIP 30 days"), texts(month, R.id.tv_title))
        month.performClick()
        assertEquals(listOf(prices[0]), texts(page.requireView(), R.id.vip_page_open_price))

        // Paying stops before the store, as Play services are missing here: nothing is paid and no VIP is granted.
        page.requireView().findViewById<View>(R.id.vip_page_pay).performClick()
        val dialog = until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!
        assertEquals(page.getString(R.string.vip_payment_not_support_google_play), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertTrue(env.server.state.orders.isEmpty())
        assertEquals(0L, env.server.state.users.getValue(userId).vipExpiry)
    }
}
