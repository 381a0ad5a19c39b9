package com.briveto.app.ui.main

import app.model.UserVipOwner
import app.payment2.PurchaseInfo
import com.elritix.data.appStore
import com.elritix.data.installPlayStore
import com.elritix.data.UserRepository2
import com.elritix.data.mainScreen
import com.elritix.data.settle
import com.elritix.data.until
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections

/** The purchase restore MainActivity runs at start: the store holds nothing paid, and a receipt the server can't check grants nothing. */
@RunWith(RobolectricTestRunner::class)
class PurchaseRestoreTest {
    private val env = appStore()

    @After
    fun stop() {
        RxJavaPlugins.setErrorHandler(null)
        env.close()
    }

    @Test
    fun theRestoreAtStartFindsNothingPaidAndARestoredReceiptIsRefused() {
        env.signIn()
        installPlayStore()
        val controller = mainScreen(first = null)
        val activity = controller.get()
        settle()
        // Google Play is the one platform; its client connects to the store, which holds no purchases: nothing is restored.
        assertEquals(listOf("googleplay"), activity.sessionHolder.value.keys.toList())
        activity.sessionHolder.value.getValue("googleplay").purchaseUpdates().test().assertValue(true)

        // A purchase the store would report goes to the server's verification, which refuses it.
        val errors = Collections.synchronizedList(ArrayList<Throwable>())
        RxJavaPlugins.setErrorHandler { errors += it }
        activity.onPurchaseCompleted(listOf(PurchaseInfo("vip_month", "receipt-token", "GPA.1", "googleplay", false)), false)
        val refused = until { errors.firstOrNull() }!!
        assertEquals(true, generateSequence(refused) { it.cause }.any { "not paid" in it.message.orEmpty() })
        val owner = env.io { UserRepository2(env.store, 0).getUserVipInfo().blockingGet() as UserVipOwner }
        assertFalse(owner.opening)
        controller.pause().stop().destroy()
    }
}
