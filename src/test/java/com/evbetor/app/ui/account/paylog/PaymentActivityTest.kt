/*
 * Seeds the test server with a signed-in reader's orders and opens PaymentActivity through the
 * account hub's pay-log row. It waits for the list to lay out before reading the coin and price
 * labels. A second test checks the empty state when there are no orders. Each test gets its own
 * env, closed afterwards.
 */
package com.evbetor.app.ui.account.paylog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elritix.data.appStore
import com.evbetor.app.ui.account.openFromHub
import com.elritix.data.until
import com.evbetor.app.ui.payment.PayActivity
import com.obvevel.app.R
import group.deny.app.widgets.StatusLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The old top-up records, from the account hub's row: the reader's paid orders from the server, or the empty state. */
@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    private fun openRecords() = openFromHub(R.id.group_pay_log, PaymentActivity::class.java)

    @Test
    fun listsThePaidTopUpsNewestFirst() {
        val userId = env.signIn()
        val state = env.server.state
        // Creates SO1 (coins_100), SO2 (coins_500) and SO3 (coins_100) in that order; only SO1 and
        // SO2 are then marked paid.
        listOf("coins_100", "coins_500", "coins_100").forEach { state.createOrder(state.users.getValue(userId), it, "googleplay") }
        state.orders.getValue("SO1")["status"] = 1
        state.orders.getValue("SO2")["status"] = 1 // SO3 stays unpaid

        val activity = openRecords()
        val list = activity.findViewById<RecyclerView>(R.id.payment_list)
        // until polls because the rows load asynchronously; two coin rows mean the paid orders
        // have arrived.
        val rows = until {
            (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull { it.findViewById<TextView>(R.id.item_payment_coin) }
                .takeIf { it.size == 2 }
        }!!
        // Newest first: SO2's +500 comes before SO1's +100, and the unpaid SO3 is not listed.
        assertEquals(listOf("+500", "+100"), rows.map { it.text.toString() })
        // The price sits beside the coin label in the same row, reached through the label's
        // parent.
        assertEquals("US$4.99", (rows[0].parent as View).findViewById<TextView>(R.id.item_payment_price).text.toString())

        // "Get coins" opens the coin top-up page.
        activity.findViewById<View>(R.id.get_coin_coupon).performClick()
        val pay = shadowOf(activity).nextStartedActivity
        // Resolved through the package manager, which finds the target even when the intent names
        // no component.
        assertEquals(PayActivity::class.java.name, activity.packageManager.resolveActivity(pay, 0)!!.activityInfo.name)
    }

    @Test
    fun noTopUpsShowsTheEmptyState() {
        env.signIn()
        val activity = openRecords()
        val status = activity.findViewById<StatusLayout>(R.id.payment_status)
        until { status.takeIf { it.state == StatusLayout.State.EMPTY } }
        assertEquals(StatusLayout.State.EMPTY, status.state)
    }
}
