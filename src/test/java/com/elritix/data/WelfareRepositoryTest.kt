package com.elritix.data

import app.model.ExchangeMallList
import app.model.WelfareSign
import com.elritix.domain.exception.ResolvedErrorException
import com.elritix.domain.model.DialogRecommend
import app.model.Message
import app.util3.AppUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Check-in and task rewards through the rewards store, as the check-in dialog and the rewards page join it. */
@RunWith(RobolectricTestRunner::class)
class WelfareRepositoryTest {
    private val env = ServerStore()
    private val store = env.store
    private val welfare = WelfareRepository(store, 1)

    @After
    fun stop() = env.close()

    /** The check-in dialog's request (v1/sign.continued2) with its check-in handler, error transform and mapper. */
    private fun checkIn() = env.io { AppUtils.loadDialogRecommendations(welfare).blockingGet() as DialogRecommend }

    private fun balanceBecomes(total: Int) {
        waitFor { store.getBalance() == total }
        assertEquals(total, store.getBalance())
    }

    private fun today() = (welfare.fetchWelfareSign().blockingGet() as WelfareSign)
        .run { welfareList.single { it.date == todayDate } }

    @Test
    fun checkInSignsTodayOnceAndCreditsTheReward() {
        val uid = env.signIn()
        assertEquals("unsign", today().status)

        val first = checkIn()
        assertEquals(5, first.rewardNum)
        assertEquals(1, first.consecutiveDays)
        assertEquals("signed", today().status)
        assertTrue(env.io { store.database.userDao().getLoginUser()!!.checkedIn })
        assertTrue(store.preferences.getLong("${uid}_auto_check_in_time") > 0)
        balanceBecomes(30 + 5)

        // Signing again the same day is refused, with nothing paid.
        try {
            checkIn()
            fail()
        } catch (e: RuntimeException) {
            assertEquals(7002, (e.cause as ResolvedErrorException).code)
        }
        store.refreshBalance()
        Thread.sleep(200)
        assertEquals(35, store.getBalance())
    }

    @Test
    fun finishedTasksPayTheirRewardOnce() {
        env.signIn()
        // Nothing finished: the server refuses and the error carries its code.
        try {
            welfare.receiveWelfare(1).blockingGet()
            fail()
        } catch (e: RuntimeException) {
            assertEquals(7001, (e.cause as ResolvedErrorException).code)
        }

        assertEquals(0, (welfare.fetchMessage(1).blockingGet() as Message).code)
        assertEquals("+10", (env.io { welfare.receiveWelfare(1).blockingGet() } as Message).message)
        balanceBecomes(30 + 10)

        // A reusable task pays each finish; the list form takes several ids at once.
        welfare.fetchMessage(2).blockingGet()
        welfare.fetchMessage(2).blockingGet()
        assertEquals("+6", (env.io { welfare.receiveWelfares(listOf(1, 2)).blockingGet() } as Message).message)
        welfare.fetchMessage(2).blockingGet()
        assertEquals("+3", (env.io { welfare.receiveWelfareReward(2).blockingGet() } as Message).message)
        balanceBecomes(30 + 10 + 6 + 3)
    }

    @Test
    fun exchangeListShowsTheOffersAndTheBalance() {
        env.signIn()
        val list = ExchangeRepository(store, 1).loadExchangeList().blockingGet() as ExchangeMallList
        assertEquals(30, list.voucherBalance)
        assertEquals(30, list.totalBalance)
        assertEquals(listOf(20 to 30), list.exchangeList.map { it.price to it.freeAdTime })
    }
}
