/*
 * Bridges a lifecycle owner to Play Billing. It connects on create, publishes each setup result
 * through a behavior subject, and forwards purchase updates and acknowledgements to a delegate
 * chosen once at construction. The payment listener reaches the delegate only between start and
 * stop. Lost connections are retried on the main thread, with a delay that doubles each time up to
 * fifteen minutes.
 */
package group.deny.platform_google.payment

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import group.deny.platform_api.payment.PaymentListener
import io.reactivex.functions.Predicate
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.math.min
import app.payment.PaymentHandler

class BillingPayment(context: Context) : PaymentHandler(), BillingClientStateListener,
    PurchasesUpdatedListener {
    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        )
        .setListener(this)
        .build()

    /**
     * The feature check runs on the freshly built client, before onCreate calls startConnection.
     */
    val delegate: PlayBillingPayment =
        if (billingClient.isFeatureSupported("fff").responseCode == BillingResponseCode.OK) {
            GooglePlayBillingWrapper(billingClient)
        } else {
            PlayBillingPayment(billingClient)
        }

    /**
     * Grows 1000, 2000, 4000 ms and so on, capped at 900000 ms.
     */
    private var reconnectDelayMillis = 1000L

    private val mainHandler = Handler(Looper.getMainLooper())
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Holds the latest setup result, and has no value until onBillingSetupFinished first runs.
     */
    private val stateProcessor = BehaviorSubject.create<Boolean>()

    var listener: PaymentListener? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        billingClient.startConnection(this)
    }

    override fun purchaseUpdates(): Observable<Boolean> {
        // hide stops callers from casting back to the subject and pushing values.
        // distinctUntilChanged drops repeats, so a second successful setup emits nothing new.
        val upstream = stateProcessor.hide()
        val wrapped = upstream.distinctUntilChanged()
        // Only lets the ready state through.
        return wrapped.filter(Predicate<Boolean> { ready -> ready })
    }

    override fun onBillingServiceDisconnected() {//当客户端和 Google Play 断开连接时，会触发此回调方法。
        // The delay is used before it is doubled, so the first retry waits one second and the
        // second waits two.
        mainHandler.postDelayed(ActionRunnable(this, 0), reconnectDelayMillis)
        reconnectDelayMillis = min(reconnectDelayMillis * 2, TimeUnit.MINUTES.toMillis(15))
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {// Google Play 服务应答支付客户端的连接请求时，会触发此回调方法。
        val ok = billingResult.responseCode == BillingResponseCode.OK
        val ready = ok

        // Published before the delegate is configured, so subscribers see failures too.
        stateProcessor.onNext(ready)

        if (ok) {
            delegate.setLoggingEnabled(false)
            delegate.setAutoReconnect(false)
        }
        billingResult.responseCode
        billingResult.responseCode
    }

    override fun onDestroy(owner: LifecycleOwner) {
        billingClient.endConnection()
        delegate.setPaymentListener(null)
        delegate.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onPurchasesUpdated(
        p0: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        // A null purchase list is passed on as an empty list.
        delegate.onPurchasesUpdated(p0, purchases ?: mutableListOf())
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        delegate.setPaymentListener(listener)
        // The subject's value is null before any setup result, so these settings are reapplied
        // only after a successful setup, matching onBillingSetupFinished.
        if (stateProcessor.value == true) {
            delegate.setLoggingEnabled(false)
            delegate.setAutoReconnect(false)
        }
    }

    fun acknowledgePurchase(purchaseToken: String) {
        delegate.acknowledgePurchase(purchaseToken)
    }

    override fun onStop(owner: LifecycleOwner) {
        delegate.setPaymentListener(null)
    }
}
