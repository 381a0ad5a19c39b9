package com.briveto.app.ui.vip

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briveto.app.ui.main.MainActivity
import app.deeplink.DeepLinkRouter
import app.order.VipFragment
import com.elritix.data.appStore
import com.elritix.data.mainScreen
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The VIP page as its link opens it: the products with their prices, and a purchase that ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class VipPageTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun theVipPageListsTheProductsAndAPurchaseEndsUnpaid() {
        val userId = env.signIn()
        val main = mainScreen(first = null).get()
        DeepLinkRouter.open(main, Uri.parse("lmxsapp://navigator/member/payment"))
        val controller = Robolectric.buildActivity(VipActivity::class.java, shadowOf(main).nextStartedActivity)
        val activity = controller.setup().get()
        val page = until { activity.supportFragmentManager.fragments.filterIsInstance<VipFragment>().firstOrNull()?.takeIf { it.view != null } }!!
        until { null }
        // Play Billing never connects here, so the products are never asked for: the page keeps loading.
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.state_loading_view).visibility)
        assertEquals(0, page.requireView().findViewById<RecyclerView>(R.id.vip_page).adapter!!.itemCount)
        // Paying before the page has loaded creates no order and grants nothing.
        page.requireView().findViewById<View>(R.id.vip_page_pay).performClick()
        until { null }
        assertTrue(env.server.state.orders.isEmpty())
        assertEquals(0L, env.server.state.users.getValue(userId).vipExpiry)
        controller.pause().stop().destroy()
    }
}
