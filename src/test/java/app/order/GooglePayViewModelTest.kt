/*
 * Drives GooglePayViewModel through creating a VIP order and then reporting a purchase for it
 * against the server store. The order result is polled from extraSubject2. The verification result
 * is taken from purchaseState. At the end the user's VIP record is read back to show that nothing
 * was granted.
 */
package app.order

import android.os.Looper
import app.core.MultiWrapper
import app.model.PaymentOrder
import app.model.UserVipOwner
import app.state.ComponentResource
import app.state.ErrorState
import app.state.LoadingState2
import app.state.SuccessState
import com.elritix.data.AppInfoRepository
import com.elritix.data.ServerStore
import com.elritix.data.StoreCacheConfig
import com.elritix.data.UserRepository2
import com.elritix.data.WAIT_MS
import group.deny.platform_google.payment.BillingPayment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** A VIP purchase: the order is created unpaid, and a store receipt the server can't check grants nothing. */
@RunWith(RobolectricTestRunner::class)
class GooglePayViewModelTest {
    private val env = ServerStore()

    @After
    fun stop() = env.close()

    @Test
    fun aPurchaseStartedEndsUnpaidWithNoVipGranted() {
        env.signIn()
        // The view model is offered one payment channel, under the same key that the list and the
        // createOrder call use.
        val vm = GooglePayViewModel(
            mapOf("googleplay" to BillingPayment(RuntimeEnvironment.getApplication())), listOf("googleplay"),
            StoreCacheConfig(env.store), UserRepository2(env.store, 0), AppInfoRepository(env.store), MultiWrapper(env.store)
        )

        vm.createOrder("vip_month", "googleplay")
        var created: ComponentResource<*>? = null
        val end = System.currentTimeMillis() + WAIT_MS
        // Each round idles the main looper so posted results land, and the loop stops once the
        // order reaches SuccessState or WAIT_MS has passed.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            created = vm.extraSubject2.value as ComponentResource<*>
            if (created.state == SuccessState) break
            Thread.sleep(20)
        }
        val order = created!!.data as PaymentOrder
        assertEquals("vip_month", order.skuId)

        // The observer attaches before purchase is called, so the first non-loading state can't be
        // missed; timeout bounds the wait.
        val verified = vm.purchaseState.filter { (it as ComponentResource<*>).state != LoadingState2 }
            .firstOrError().timeout(WAIT_MS, TimeUnit.MILLISECONDS).test()
        vm.purchase("app", order.skuId, "receipt-token", order.id)
        verified.awaitTerminalEvent()
        assertEquals(9010, ((verified.values()[0] as ComponentResource<*>).state as ErrorState).code)

        val owner = env.io { UserRepository2(env.store, 0).getUserVipInfo().blockingGet() as UserVipOwner }
        assertFalse(owner.opening)
    }
}
