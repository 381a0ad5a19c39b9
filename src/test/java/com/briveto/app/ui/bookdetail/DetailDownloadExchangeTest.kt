package com.briveto.app.ui.bookdetail

import app.core2.AppGlobals
import app.ui.exchange.ExchangeDialog
import com.elritix.data.appStore
import com.elritix.data.openThroughRouter
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * A signed-in user who is no VIP taps the detail page's download: the chapters past the free run are offered for
 * coins in the exchange dialog (BookDetailCallback 20), whose exchange goes to the server (23: v1/free/consume) and,
 * once paid, starts the download (16).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DetailDownloadExchangeTest {
    private val env = appStore()
    private val state get() = env.server.state
    private var uid = 0

    @After
    fun stop() = env.close()

    /** Opens book 101's detail with [coins] on the user's record here and [serverCoins] on the server; taps download. */
    private fun openExchange(coins: Int, serverCoins: Int): Triple<BookDetailFragment, ExchangeDialog, List<Int>> {
        uid = env.signIn()
        val paid = state.book(101).chapters.filter { !state.isReadable(state.users[uid], it) }
        synchronized(state) { state.users[uid]!!.apply { coin = coins; premium = 0 } }
        env.io { env.store.database.userDao().run { insert(getLoginUser()!!.copy(coin = coins)) } }
        until { AppGlobals.currentUser()?.takeIf { it.coin == coins } }!!
        val fragment = openThroughRouter<BookDetailActivity, BookDetailFragment>("lmxsapp://navigator/novel/detail/101")
        until { fragment.book }!!
        fragment.binding!!.bookDetailDownload.performClick()
        val dialog = until { fragment.childFragmentManager.findFragmentByTag("ExchangeDialog") as ExchangeDialog? }!!
        until { dialog.binding }
        assertTrue(paid.isNotEmpty())
        // The dialog asks the price of the chapters the user may not read yet.
        assertEquals(context.getString(R.string.exchange_dialog_price, paid.sumOf { it.price }), dialog.binding!!.exchangeButton.text.toString())
        // The server's balance changes only now, so no refresh of the user can bring it here first.
        synchronized(state) { state.users[uid]!!.coin = serverCoins }
        return Triple(fragment, dialog, paid.map { it.id })
    }

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun aNonVipsDownloadOffersThePaidChaptersForCoinsAndTheExchangeBuysThemAndStartsTheDownload() {
        val price = state.book(101).chapters.sumOf { it.price }
        val (_, dialog, paid) = openExchange(price + 5, price + 5)

        dialog.binding!!.exchangeButton.performClick()
        until { dialog.isRemoving.takeIf { it } }
        val user = state.users[uid]!!
        assertTrue(user.bought.containsAll(paid))
        assertTrue(ShadowToast.showedToast(context.getString(R.string.exchange_exchange_success_toast)))
        assertTrue(ShadowToast.showedToast(context.getString(R.string.reader_download_start)))
    }

    @Test
    fun theServerRefusesAnExchangeTheUserCannotPayAndTheDialogStays() {
        val price = state.book(101).chapters.sumOf { it.price }
        // The record here still shows enough coins; on the server they were spent.
        val (_, dialog, paid) = openExchange(price + 5, 1)

        dialog.binding!!.exchangeButton.performClick()
        until { ShadowToast.getLatestToast() }
        val user = state.users[uid]!!
        assertFalse(user.bought.any { it in paid })
        assertEquals(1, user.coin)
        assertNotEquals(context.getString(R.string.exchange_exchange_success_toast), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded && !dialog.isRemoving)
    }

    @Test
    fun theDialogsCloseBuysNothingAndOffersVipForTheDownload() {
        val price = state.book(101).chapters.sumOf { it.price }
        val (fragment, dialog, paid) = openExchange(price + 5, price + 5)

        dialog.binding!!.close.performClick()
        until { (!dialog.isAdded).takeIf { it } }
        val user = state.users[uid]!!
        assertFalse(user.bought.any { it in paid })
        assertEquals(price + 5, user.coin)
        // The close hands on to the VIP page (BookDetailTask 14, then 15 once signed in), for this book's download.
        val vip = org.robolectric.Shadows.shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(com.briveto.app.ui.vip.VipActivity::class.java.name, vip.component!!.className)
        assertEquals("details", vip.getStringExtra("source_page"))
        assertEquals("download", vip.getStringExtra("exchangeType"))
        assertEquals("101", vip.getStringExtra("bookId"))
    }

    @Test
    fun backOnThePageTheOpenDialogShowsTheUsersBalanceNow() {
        val price = state.book(101).chapters.sumOf { it.price }
        val (fragment, dialog, _) = openExchange(price + 5, price + 5)
        // Coins spent elsewhere (the rewards page the dialog leads to): the page, paused and resumed, hands the
        // balance on, and the dialog now asks for more coins.
        env.io { env.store.database.userDao().run { insert(getLoginUser()!!.copy(coin = 1)) } }
        until { AppGlobals.currentUser()?.takeIf { it.coin == 1 } }!!
        fragment.parentFragmentManager.beginTransaction().setMaxLifecycle(fragment, androidx.lifecycle.Lifecycle.State.STARTED).commitNow()
        fragment.parentFragmentManager.beginTransaction().setMaxLifecycle(fragment, androidx.lifecycle.Lifecycle.State.RESUMED).commitNow()
        assertEquals(context.getString(R.string.exchange_dialog_get_coins), dialog.binding!!.exchangeButton.text.toString())
        assertTrue(dialog.binding!!.balanceProgressText.text.startsWith("1/"))
    }
}
