/*
 * Signs a user in and opens the rewards tab with first = null. It clicks the second pager title to
 * reach ExchangeFragment, then taps the first visible offer action. It checks both the success
 * toast and the server's stored premium count for that user. The id that signIn returns is the key
 * for the server lookup at the end.
 */
package com.briveto.app.ui.rewards.exchange

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briveto.app.ui.rewards.RewardsFragment
import com.elritix.data.appStore
import com.elritix.data.settledTab
import com.elritix.data.until
import com.obvevel.app.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The exchange mall as the rewards tab's second title opens it: an exchange spends the vouchers. */
@RunWith(RobolectricTestRunner::class)
class ExchangePageTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun anExchangeFromTheMallLowersTheVouchers() {
        val userId = env.signIn()
        val (controller, rewards) = settledTab<RewardsFragment>(2, first = null)
        val navigator = until { rewards.binding?.rewardsTab?.navigator as CommonNavigator? }!!
        (navigator.getPagerTitleView(1) as View).performClick()
        val exchange = until { rewards.childFragmentManager.fragments.filterIsInstance<ExchangeFragment>().firstOrNull() }!!

        // A new user holds 30 vouchers; the seed's ad-free offer costs 20, so its action shows.
        val list = exchange.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Only a visible sku_action counts, so the wait skips rows whose action is hidden and
        // returns once an affordable offer is bound.
        val action = until { list.findViewById<View>(R.id.sku_action)?.takeIf { it.visibility == View.VISIBLE } }!!
        action.performClick()
        until { ShadowToast.getTextOfLatestToast() }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.exchange_exchange_success_toast), ShadowToast.getTextOfLatestToast())
        // Worked numbers: 30 vouchers minus the offer's price of 20 leaves 10 in the user's
        // premium field on the server.
        assertEquals(10, env.server.state.users.getValue(userId).premium)
        controller.pause().stop().destroy()
    }
}
