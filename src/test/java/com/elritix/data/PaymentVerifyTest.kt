/*
 * Signs a device user in and creates an order through StoreCacheConfig. It then checks that a
 * verify call the server refuses leaves the saved order in place, and that PaymentCallback
 * afterwards removes it from the order table.
 */
package com.elritix.data

import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** A store receipt is verified before the pending order goes; an unconfirmed one keeps it. */
@RunWith(RobolectricTestRunner::class)
class PaymentVerifyTest {
    private val env = ServerStore()
    private val store = env.store

    @After
    fun stop() = env.close()

    @Test
    fun pendingOrderStaysUntilItsReceiptIsVerified() {
        env.signIn()
        val purchases = StoreCacheConfig(store)
        val order = env.io { runBlocking { purchases.createOrderSync("coins_100", "googleplay", 1, null, "google", "US") } }
        // blockingGet rethrows the server's refusal as an HttpException, so reaching fail() means
        // the receipt was accepted.
        try {
            (RechargeVerifyCallable(purchases, "app", "coins_100", "token", order.id, null).call() as Single<*>).blockingGet()
            fail()
        } catch (e: HttpException) {
            assertEquals(402, e.code())
        }
        // The refused receipt leaves exactly one order row.
        assertEquals(1, env.io { store.database.paymentOrderDao().getAll() }.size)

        env.io { PaymentCallback(purchases, "coins_100", 1).invoke(null)!! }
        assertEquals(0, env.io { store.database.paymentOrderDao().getAll() }.size)
    }
}
