package com.elritix.data

import com.elritix.domain.exception.ResolvedErrorException
import com.elritix.data.network.model.PaymentResultModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A created order is kept as pending until its purchase is verified. */
@RunWith(RobolectricTestRunner::class)
class PurchaseDataRepositoryTest {
    private val env = ServerStore()
    private val store = env.store

    @After
    fun stop() = env.close()

    @Test
    fun createdOrderIsSavedUntilItsPurchaseIsVerified() {
        env.signIn()
        val purchases = PurchaseDataRepository(store)
        val order = env.io { runBlocking { purchases.createOrderSync("coins_100", "googleplay", 1, null, "google", "US") } }
        val pending = env.io { store.database.paymentOrderDao().getAll() }.single()
        assertEquals(order.id, pending.id)
        assertEquals("coins_100", pending.skuId)
        assertEquals(100, pending.coin)
        assertEquals(order.id, store.preferences.getString("last_payment_order_id", ""))

        // A verified purchase of that sku and channel is no longer pending.
        env.io { PaymentHandler(purchases, "coins_100", "googleplay").invoke(PaymentResultModel()) }
        assertEquals(0, env.io { store.database.paymentOrderDao().getAll() }.size)

        // A failed order keeps nothing and reports the server's code.
        try {
            runBlocking { purchases.createOrderSync("nope", "googleplay", 1, null, "google", "US") }
            fail()
        } catch (e: ResolvedErrorException) {
            assertEquals(404, e.code)
        }
        assertEquals(0, env.io { store.database.paymentOrderDao().getAll() }.size)
    }
}
