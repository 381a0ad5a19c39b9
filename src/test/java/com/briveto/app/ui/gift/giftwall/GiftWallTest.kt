package com.briveto.app.ui.gift.giftwall

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core2.AppGlobals
import app.event.GiftPackVoteDialog
import app.gift.reward.RewardFragment
import com.briveto.app.ui.bookdetail.BookDetailActivity
import com.briveto.app.ui.bookdetail.BookDetailFragment
import com.briveto.app.ui.bookdetail.topfans.TopFansActivity
import com.elritix.data.appStore
import com.elritix.data.scrolledTo
import com.elritix.data.texts
import com.elritix.data.settle
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A book's gift wall and sending a gift, as the app reaches them: the detail's top fans row opens the top fans, whose
 * send-gift button opens the gift dialog; the dialog's gift-wall link opens the wall, whose send-gift button opens the
 * dialog again. The seed's gifts: 1 free (watch an ad), 2 a rose for 10 coins, 3 a crown for 50.
 */
@RunWith(RobolectricTestRunner::class)
class GiftWallTest {
    private val env = appStore()

    /** The screens a test opened, closed after it so nothing of theirs outlives the test. */
    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    @After
    fun stop() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
        env.close()
    }

    /** Signs in with [coins] on the server, which the app's own profile fetch stores for the dialog's balance. */
    private fun signInWith(coins: Int): Int {
        val uid = env.signIn()
        env.server.state.users.getValue(uid).coin = coins
        AppGlobals.createSearchStore().fetchUser().blockingGet()
        return uid
    }

    /** Book 101's detail, opened by its deep link, once the book is shown. */
    private fun openDetail(): BookDetailFragment {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent("elritix.intent.action.NAVIGATION").setData(Uri.parse("lmxsapp://navigator/novel/detail/101"))
            .setClassName(app, BookDetailActivity::class.java.name)
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, link).also { opened += it }.setup().get()
        return until { detail.supportFragmentManager.fragments.filterIsInstance<BookDetailFragment>().firstOrNull()?.takeIf { it.book != null } }!!
    }

    /** Book 101's detail, its top fans row, the send-gift button there, and the dialog's link to the wall. */
    private fun openWall(): GiftWallFragment {
        val fragment = openDetail()
        val detail = fragment.requireActivity()
        val list = fragment.binding!!.bookDetailList
        scrolledTo(list) { list.findViewById<View>(R.id.send_num) }.performClick()
        val fansIntent = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(TopFansActivity::class.java.name, fansIntent.component!!.className)

        val fans = Robolectric.buildActivity(TopFansActivity::class.java, fansIntent).also { opened += it }.setup().get()
        until { fans.findViewById<View>(R.id.send_gift) }!!.performClick()
        val dialog = until { fans.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<GiftPackVoteDialog>().firstOrNull()?.takeIf { it.view != null } }!!
        dialog.requireView().findViewById<View>(R.id.send_gift_info).performClick()
        val wallIntent = shadowOf(fans).nextStartedActivity
        assertEquals(GiftWallActivity::class.java.name, wallIntent.component!!.className)

        val wall = Robolectric.buildActivity(GiftWallActivity::class.java, wallIntent).also { opened += it }.setup().get()
        return until { wall.supportFragmentManager.fragments.filterIsInstance<GiftWallFragment>().firstOrNull()?.takeIf { it.view != null } }!!
    }

    /** The gift dialog [host] shows, once its view is made. */
    private fun dialogOf(host: androidx.fragment.app.Fragment) =
        until { host.childFragmentManager.fragments.filterIsInstance<GiftPackVoteDialog>().firstOrNull()?.takeIf { it.view != null } }!!

    /** The dialog's gift page, once the gifts are listed. */
    private fun giftsOf(dialog: GiftPackVoteDialog): RewardFragment =
        until { dialog.childFragmentManager.fragments.filterIsInstance<RewardFragment>().firstOrNull()?.takeIf { it.adapter.data.size == 3 && it.coinBalance > 0 } }!!

    /** The wall's send-gift button: the dialog's gift page. */
    private fun openGifts(wall: GiftWallFragment): RewardFragment {
        wall.binding!!.sendGift.performClick()
        return giftsOf(dialogOf(wall))
    }

    /** Taps the gift at [position] in the dialog's list. */
    private fun choose(page: RewardFragment, position: Int) {
        val list = page.requireView().findViewById<RecyclerView>(R.id.reward_list)
        val holder = until { list.findViewHolderForAdapterPosition(position) }!!
        holder.itemView.findViewById<View>(R.id.item_reward_view).performClick()
    }

    @Test
    fun theDetailsGiftDialogLoadsTheRankAndTicketsAndAGiftCountsInTheTopFans() {
        val uid = signInWith(100)
        env.server.state.users.getValue(uid).monthTickets = 4
        val fragment = openDetail()
        val list = fragment.binding!!.bookDetailList
        scrolledTo(list) { list.findViewById<View>(R.id.book_detail_send_gift) }.performClick()
        val dialog = dialogOf(fragment)
        // The dialog's view model holds the reader's monthly tickets and the book's top givers, none yet.
        assertEquals(4, until { dialog.eventRelay.ticketSubject.value }!!.monthTicketNumber)
        assertEquals(0, until { dialog.eventRelay.rewardRankSubject.value }!!.list.size)

        val page = giftsOf(dialog)
        choose(page, 1)
        page.requireView().findViewById<View>(R.id.submit_button).performClick()
        // The dialog closes, and the detail's top fans row, reloaded, counts the rose's giver.
        assertNotNull(until { texts(list, R.id.send_num).takeIf { "1 gift received" in it } })
        assertTrue(fragment.childFragmentManager.fragments.none { it is GiftPackVoteDialog })
    }

    @Test
    fun theWallListsTheBooksGifts() {
        val uid = signInWith(100)
        env.store.getRemote().rewardBookRaw(101, 3).blockingGet()
        val wall = openWall()
        val name = env.server.state.users.getValue(uid).nick
        val shown = until { texts(wall.binding!!.giftListRv).takeIf { name in it } }
        assertNotNull(shown)
        assertTrue(shown!!.any { it.contains("Crown") })
    }

    @Test
    fun theWallLoadsFifteenGiftsAPageAndTheNextWhenScrolledToTheEnd() {
        signInWith(200)
        repeat(16) { env.store.getRemote().rewardBookRaw(101, 2).blockingGet() }
        val wall = openWall()
        assertNotNull(until { wall.adapter.data.size.takeIf { it == 15 } })
        wall.binding!!.giftListRv.scrollToPosition(wall.adapter.itemCount - 1)
        assertNotNull(until { wall.adapter.data.size.takeIf { it == 16 } })
    }

    @Test
    fun aGiftSentWithEnoughCoinsLowersTheBalanceAndShowsOnTheWall() {
        val uid = signInWith(100)
        val wall = openWall()
        val page = openGifts(wall)
        choose(page, 1)
        val button = page.requireView().findViewById<TextView>(R.id.submit_button)
        assertEquals(page.getString(R.string.send_gift_dia), button.text.toString())
        button.performClick()

        // The rose's price is taken, the dialog closes and the wall, reloaded, lists the rose.
        val rose = until { texts(wall.binding!!.giftListRv).firstOrNull { it.contains("Rose") } }
        assertNotNull(rose)
        assertEquals(90, env.server.state.users.getValue(uid).coin)
        assertTrue(wall.childFragmentManager.fragments.none { it is GiftPackVoteDialog })
    }

    @Test
    fun theFreeGiftIsSentOnceItsAdHasPaidAndNotBefore() {
        signInWith(100)
        val page = openGifts(openWall())
        choose(page, 0)
        val button = page.requireView().findViewById<TextView>(R.id.submit_button)
        assertEquals(page.getString(R.string.send_gift_watch_ad), button.text.toString())
        // The stand-in's ads never load, so the button stays disabled; its tap is given as once an ad has loaded.
        button.performClick()
        settle()
        assertTrue(env.server.state.gifts.isEmpty())
        // The ad's reward paid (its page's 10): the chosen Clover is sent, once.
        page.onAdResult(10, "reward_item_list")
        assertEquals("Clover x1", until { env.server.state.gifts.singleOrNull() }!!["prize_desc"])
    }

    @Test
    fun theGiftPageComesBackWithItsBookWhenTheScreenIsRecreated() {
        signInWith(100)
        openGifts(openWall())
        // Rotating the wall recreates it, and the system restores the open dialog's gift page.
        opened.last().recreate()
        val wall = until { (opened.last().get() as GiftWallActivity).supportFragmentManager.fragments.filterIsInstance<GiftWallFragment>().firstOrNull()?.takeIf { it.view != null } }!!
        val page = until { wall.childFragmentManager.fragments.filterIsInstance<GiftPackVoteDialog>().firstOrNull()?.childFragmentManager?.fragments?.filterIsInstance<RewardFragment>()?.firstOrNull() }!!
        assertEquals(101, page.giftId)
    }

    @Test
    fun aGiftCostingMoreThanTheBalanceIsRefused() {
        val uid = signInWith(5)
        val wall = openWall()
        val page = openGifts(wall)
        choose(page, 1)
        // Short of coins: the toast says so, and the button offers coins instead of sending.
        assertEquals(true, ShadowToast.showedToast(page.getString(R.string.insufficient_balance)))
        val button = page.requireView().findViewById<TextView>(R.id.submit_button)
        assertEquals(page.getString(R.string.get_coins_dia), button.text.toString())
        button.performClick()
        settle()
        assertEquals(5, env.server.state.users.getValue(uid).coin)
        assertTrue(env.server.state.gifts.isEmpty())
    }

    @Test
    fun aGiftTheServerFindsUnaffordableIsRefusedWithItsMessage() {
        // The balance the app holds (100) was spent elsewhere since: the server has 5 left.
        val uid = signInWith(100)
        env.server.state.users.getValue(uid).coin = 5
        val wall = openWall()
        val page = openGifts(wall)
        choose(page, 1)
        page.requireView().findViewById<View>(R.id.submit_button).performClick()
        assertEquals(true, until { ShadowToast.showedToast("not enough coins").takeIf { it } })
        // The dialog stays open to choose again; nothing was taken or given.
        assertTrue(wall.childFragmentManager.fragments.any { it is GiftPackVoteDialog })
        assertEquals(5, env.server.state.users.getValue(uid).coin)
        assertTrue(env.server.state.gifts.isEmpty())
    }
}
