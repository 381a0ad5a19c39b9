/*
 * Buys chapters on the test server for a signed-in reader and opens SubscribeRecordActivity
 * through the account hub's purchase row. It follows each link by tapping real screen points. A
 * book's Details starts RecordActivity, and a batch row there opens BatchSubscribeLogFragment
 * listing the chapter titles. A book's title starts ReaderActivity with its id. The empty test
 * waits for SubscribeRecordFragment's view model to report EMPTY before checking the status
 * layout.
 */
package com.evbetor.app.ui.account.subscribe

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briveto.app.ui.reader.ReaderActivity
import com.elritix.data.appStore
import com.elritix.data.tapAt
import com.evbetor.app.ui.account.openFromHub
import com.elritix.data.settle
import com.elritix.data.until
import com.evbetor.app.common.config.PageState
import com.evbetor.app.ui.account.rewardlog.RecordActivity
import com.evbetor.app.ui.account.subpaylog.BatchSubscribeLogFragment
import com.obvevel.app.R
import group.deny.app.widgets.StatusLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The old purchase records, from the account hub's row: the purchased books; a book's "Details" opens its chapter
 * purchases, where a batch opens its chapters; a book opens the reader.
 */
@RunWith(RobolectricTestRunner::class)
class SubscribeRecordActivityTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    private fun openPurchases() = openFromHub(R.id.group_sub_log, SubscribeRecordActivity::class.java)

    /** A tap at the middle of [target], through the window (so the list's row and child taps see screen positions). */
    private fun tap(activity: Activity, target: View) {
        // getLocationInWindow gives the top-left corner, and adding half the size aims at the
        // center: a 200×60 view at (40, 300) is tapped at (140, 330).
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val x = at[0] + target.width / 2f
        val y = at[1] + target.height / 2f
        tapAt(activity.window.decorView, x, y)
        // Idling the main looper runs the work the tap posted before the caller reads started
        // activities or fragments.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Polls until at least count children are laid out, then returns all of them.
     */
    private fun rows(list: RecyclerView, count: Int) =
        until { (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.size >= count } }!!

    @Test
    fun listsThePurchasesAndOpensABooksChaptersAndABatch() {
        val userId = env.signIn()
        val state = env.server.state
        val user = state.users.getValue(userId)
        user.coin = 1000
        user.premium = 0
        // Book 102: its first paid chapter alone.
        state.buy(user, state.book(102).chapters.filter { it.price > 0 }.take(1))
        val paid = state.book(101).chapters.filter { it.price > 0 }
        // Book 101: every paid chapter in one buy call, which the records then show as a single
        // batch.
        state.buy(user, paid)

        val activity = openPurchases()
        val books = rows(activity.findViewById(R.id.payment_list), 2)
        // Book 101, bought last, is listed first.
        assertEquals(listOf("The Glass Forest", "Letters to Harbour Street"),
            books.map { it.findViewById<TextView>(R.id.item_subscribe_record_title).text.toString() })
        // The counts show that book 101 had two paid chapters and book 102 one.
        assertEquals(listOf("2 chapters", "1 chapters"),
            books.map { it.findViewById<TextView>(R.id.item_subscribe_record_count).text.toString() })

        // A book's "Details": its chapter purchases (here one batch, marked).
        tap(activity, books[0].findViewById(R.id.item_subscribe_record_detail))
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(RecordActivity::class.java.name, details.component!!.className)
        val record = Robolectric.buildActivity(RecordActivity::class.java, details).setup().get()
        // The batch is read at index 1, after the leading row that the record list also shows in
        // the reward test.
        val costs = rows(record.findViewById(R.id.record_list), 2)
        // A two-chapter batch is named after its first chapter plus "and 1 more". It costs 20
        // coins in total and shows the more marker.
        assertEquals("${paid[0].title} and 1 more", costs[1].findViewById<TextView>(R.id.item_record_detail_name).text.toString())
        assertEquals("20 coins", costs[1].findViewById<TextView>(R.id.item_record_detail_coin).text.toString())
        assertEquals(View.VISIBLE, costs[1].findViewById<View>(R.id.item_record_detail_more).visibility)

        // The batch: its chapters.
        tap(record, costs[1])
        // The batch opens as a fragment inside RecordActivity rather than as a new activity, so
        // the fragment manager is polled.
        val batch = until { record.supportFragmentManager.fragments.filterIsInstance<BatchSubscribeLogFragment>().firstOrNull() }!!
        val list = batch.requireView().findViewById<RecyclerView>(R.id.batch_log_list)
        val chapters = until {
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.item_record_detail_name) }.takeIf { it.size >= 2 }
        }!!
        // The batch lists its chapters in the order they were bought.
        assertEquals(paid.map { it.title }, chapters.map { it.text.toString() })

        // A book's row opens the reader.
        tap(activity, books[1].findViewById(R.id.item_subscribe_record_title))
        val read = shadowOf(activity).nextStartedActivity
        // The reader's book_id extra is the String "102", not a number.
        assertEquals(ReaderActivity::class.java.name, read.component!!.className)
        assertEquals("102", read.getStringExtra("book_id"))
    }

    @Test
    fun noPurchasesShowsTheEmptyState() {
        env.signIn()
        val activity = openPurchases()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SubscribeRecordFragment>().single()
        assertEquals(PageState.EMPTY, until { fragment.viewModel.pageStateSubject.value })
        settle()
        // The layout is read only after the view model reports EMPTY and settle has run.
        assertTrue(activity.findViewById<StatusLayout>(R.id.payment_status).state == StatusLayout.State.EMPTY)
    }
}
