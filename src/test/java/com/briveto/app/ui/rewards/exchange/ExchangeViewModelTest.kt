package com.briveto.app.ui.rewards.exchange

import app.model.ExchangeMallList
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import com.elritix.data.ExchangeRepository
import com.elritix.data.ServerStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** The exchange mall: an offer of time without ads costs its price; one the user can't afford is refused. */
@RunWith(RobolectricTestRunner::class)
class ExchangeViewModelTest {
    private val env = ServerStore()

    @After
    fun stop() = env.close()

    private fun vouchers(vm: ExchangeViewModel, expected: Int) = vm.infoSubject
        .filter { (it.data as? ExchangeMallList)?.voucherBalance == expected }
        .timeout(10, TimeUnit.SECONDS).blockingFirst()

    @Test
    fun anExchangeLowersTheBalanceAndOneTooDearIsRefused() {
        env.signIn()
        val vm = ExchangeViewModel(ExchangeRepository(env.store, 1))
        // A new user starts with 30 vouchers and no coins; the seed's offer costs 20.
        assertEquals(SuccessState, vouchers(vm, 30).state)

        vm.requestFreeAdTime(1, 0)
        val done = vm.adTimeSubject.filter { it.state != LoadingState }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals(SuccessState, done.state)
        vm.loadInitialData()
        assertEquals(0, (vouchers(vm, 10).data as ExchangeMallList).balance)

        vm.requestFreeAdTime(1, 0)
        val refused = vm.adTimeSubject.filter { it.state is ErrorState }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals(9006, (refused.state as ErrorState).code)
    }
}
