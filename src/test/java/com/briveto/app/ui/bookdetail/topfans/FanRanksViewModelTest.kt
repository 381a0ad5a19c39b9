/*
 * Gives the signed-in user coins on the server, makes two coin rewards to book 101 through the
 * remote, and then checks the first emission of FanRanksViewModel: a single fan carrying the
 * summed total, and an empty state for a book that no one rewarded.
 */
package com.briveto.app.ui.bookdetail.topfans

import app.core2.AppGlobals
import app.model.BookReward
import app.state.ComponentResource
import app.state.EmptyState
import app.state.SuccessState
import com.elritix.data.appStore
import com.elritix.data.awaitValues
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Top fans: the users who gave the book coins, with their totals (FanRanksViewModel). */
@RunWith(RobolectricTestRunner::class)
class FanRanksViewModelTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun aFansRewardsAddUpAndABookWithoutFansIsEmpty() {
        val uid = env.signIn()
        // 100 coins cover both rewards (10 + 5).
        env.server.state.users[uid]!!.coin = 100
        env.store.getRemote().rewardBookCoin(101, 10).blockingGet()
        env.store.getRemote().rewardBookCoin(101, 5).blockingGet()

        val fans = FanRanksViewModel(101, AppGlobals.createHistoryStore()).subject.test().awaitValues(1)[0] as ComponentResource<*>
        assertEquals(SuccessState, fans.state)
        // Two rewards from one user come back as one entry of 15 (10 + 5), not as two rows.
        assertEquals(listOf(uid to 15), (fans.data as List<*>).map { (it as BookReward).let { r -> r.userId to r.num } })

        val none = FanRanksViewModel(102, AppGlobals.createHistoryStore()).subject.test().awaitValues(1)[0] as ComponentResource<*>
        // Book 102 got no rewards, so its first emission is EmptyState, not a success holding an
        // empty list.
        assertEquals(EmptyState, none.state)
    }
}
