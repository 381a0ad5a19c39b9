/*
 * Seeds gifts on the test server for a signed-in reader and opens RecordActivity through the
 * account hub's reward row. The list shows a month header, then gift rows newest first. With no
 * gifts, the test waits for RewardFragment's view model to report EMPTY, then checks the status
 * layout and the empty adapter.
 */
package com.evbetor.app.ui.account.rewardlog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elritix.data.appStore
import com.evbetor.app.ui.account.openFromHub
import com.elritix.data.until
import com.obvevel.app.R
import group.deny.app.widgets.StatusLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The old reward records, from the account hub's row: the reader's gifts to books from the server, or the empty state. */
@RunWith(RobolectricTestRunner::class)
class RecordActivityTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    private fun openRewards() = openFromHub(R.id.group_reward_log, RecordActivity::class.java)

    @Test
    fun listsTheGiftsNewestFirstUnderTheirMonth() {
        val userId = env.signIn()
        val state = env.server.state
        val user = state.users.getValue(userId)
        user.coin = 100
        // Two gifts, to books 101 and 102. With 100 coins both go through, each shown as 10 coins.
        state.giveGift(user, 101, 2)
        state.giveGift(user, 102, 2)

        val activity = openRewards()
        val list = activity.findViewById<RecyclerView>(R.id.record_list)
        // Waits until at least the header and two gift rows are laid out.
        val rows = until {
            (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.size >= 3 }
        }!!
        // Row 0 is the month header, a bare TextView, so gift rows start at index 1.
        assertEquals("本月", (rows[0] as TextView).text.toString())
        // Book 102, given last, comes first.
        assertEquals(listOf("Letters to Harbour Street", "The Glass Forest"),
            rows.drop(1).take(2).map { it.findViewById<TextView>(R.id.item_record_detail_name).text.toString() })
        assertEquals("10 coins", rows[1].findViewById<TextView>(R.id.item_record_detail_coin).text.toString())
    }

    @Test
    fun noGiftsShowsTheEmptyState() {
        env.signIn()
        val activity = openRewards()
        val status = activity.findViewById<StatusLayout>(R.id.record_status)
        val rewards = activity.supportFragmentManager.fragments.filterIsInstance<RewardFragment>().single()
        // The status layout and adapter are checked only after the view model has reported its
        // page state.
        assertEquals(com.evbetor.app.common.config.PageState.EMPTY, until { rewards.viewModel.pageStateSubject.value })
        assertEquals(StatusLayout.State.EMPTY, status.state)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.record_list).adapter!!.itemCount)
    }
}
