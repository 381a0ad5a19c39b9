/*
 * Connects a Play Billing client to the app's payment service. It fetches product details, starts
 * purchase and subscription-replacement flows, consumes and acknowledges purchases, and reports
 * every billing outcome to one PaymentListener. querySkuDetails fills skuDetailsCache, and
 * launchBillingFlow reads from it, so a product must be queried before it can be bought.
 * pendingConsumes uses the purchase token to match each consume request with its callback.
 * Purchase outcomes arrive through onPurchasesUpdated and restorePurchases, and the query
 * coroutine scope lives until onDestroy cancels it.
 */
package group.deny.platform_google.payment

import android.app.Activity

import app.payment.SkuQuery
import app.payment2.ConsumeResult
import app.payment2.PurchaseInfo
import app.payment2.PurchaseResult
import app.payment2.SkuItem
import app.payment2.SkuOffer

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.SkuType
import group.deny.platform_api.payment.model.ActionStatus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The instance acts as its own ConsumeResponseListener: queryPurchaseHistory passes this to
 * consumeAsync, so consume results return to onConsumeResponse.
 */
open class PlayBillingPayment(val billingClient: BillingClient) :
    GooglePaymentService, ConsumeResponseListener {
    /**
     * While this is null, every outcome is dropped without notice; it is reassigned through
     * setPaymentListener.
     */
    var listener: PaymentListener? = null
    /**
     * Keyed by product id. Entries are never removed, and a later query for the same id replaces
     * the earlier details.
     */
    private val skuDetailsCache = mutableMapOf<String, SkuDetails>()
    /**
     * Maps purchase token to product id. An entry is added just before a consume request and
     * removed when its response arrives.
     */
    private val pendingConsumes = mutableMapOf<String, String>()

    /**
     * Receives the same list that querySkus emits. Being a PublishSubject, it does not replay, so
     * subscribers only see lists emitted after they subscribe.
     */
    val skuSubject: PublishSubject<Any> = PublishSubject.create()

    // 协程作用域
    val scope = CoroutineScope(Dispatchers.IO + Job())

    /**
     * Suspends until the query callback fires and resumes exactly once. A failed response and an
     * empty result both yield an empty list, so callers cannot tell them apart.
     */
    internal suspend fun querySkuDetails(
        skuIds: List<String>,
        skuType: SkuType = SkuType.SUBSCRIPTION
    ) = suspendCoroutine<List<SkuItem>> { c ->
        val type = when (skuType) {
            // Only SUBSCRIPTION maps to SUBS; every other SkuType is queried as an in-app product.
            SkuType.SUBSCRIPTION -> BillingClient.SkuType.SUBS
            else -> BillingClient.SkuType.INAPP
        }

        val skuRequest = SkuDetailsParams.newBuilder().setSkusList(ArrayList(skuIds)).setType(type).build()
        // 查询商品详情
        billingClient.querySkuDetailsAsync(skuRequest) { billingResult, skuDetails ->
            when {
                (billingResult.responseCode == BillingClient.BillingResponseCode.OK) &&
                        (!skuDetails.isNullOrEmpty()) -> {
                    // Caching here is what later lets launchBillingFlow find the details for a
                    // product id.
                    skuDetails.forEach { s -> skuDetailsCache[s.sku] = s }
                    c.resume(skuDetails.map { it.toSkuItem() })
                }
                else -> {
                    c.resume(emptyList())
                }
            }
        }
    }

    override fun launchBillingFlow(
        activity: Activity,
        oldSkuId: String?,
        purchaseToken: String?,
        orderId: String,
        skuId: String
    ) {
        // The flow can only start from cached details. An id that was never queried, or whose
        // query failed, is reported as an error with code gp_no_SKU, and no flow starts.
        val skuDetails = skuDetailsCache[skuId]
        if (skuDetails == null) {
            listener?.onPaymentVerified(
                PurchaseResult(
                    ActionStatus.UNKNOWN_ERROR, skuId,
                    errorCode = "gp_no_SKU"
                )
            )
        } else {
            val flowParams = when {
                oldSkuId.isNullOrEmpty() || purchaseToken.isNullOrEmpty() -> {
                    BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails).setObfuscatedAccountId(orderId).build()
                }
                // 升级/降级处理
                else -> {
                    BillingFlowParams.newBuilder()
                        .setSubscriptionUpdateParams(
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                .setOldPurchaseToken(purchaseToken).setSubscriptionReplacementMode(
                                    BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED
                                ).build()
                        ).setSkuDetails(skuDetails).build()
                }
            }
            billingClient.launchBillingFlow(activity, flowParams)
        }
    }

    /**
     * Every requested id is queried as a subscription.
     */
    override fun queryProductDetails(skuIds: List<String>): Observable<List<SkuItem>> {
        return querySkus(skuIds.map {
            SkuQuery(it, SkuType.SUBSCRIPTION)
        })
    }

    private fun querySkus(skus: List<SkuQuery>): Observable<List<SkuItem>> {
        // Observable.create runs this block once per subscriber, so each subscription starts a new
        // round of store queries on the IO dispatcher.
        return Observable.create { emitter ->
            scope.launch {
                // 按商品类型分组查询
                skus.groupBy { it.type }.forEach { (type, queries) ->
                    querySkuDetails(queries.map { it.skuId }, type)
                }
                // Emits every cached entry, not just those requested. For example, querying A and
                // then B emits both A and B the second time. No failure reaches onError.
                val details = skuDetailsCache.values.map { it.toSkuItem() }
                skuSubject.onNext(details)
                emitter.onNext(details)
                emitter.onComplete()
            }
        }
    }

    override fun acknowledgePurchase(purchaseToken: String) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken)
        // The token is handed to BillingCallback together with this instance; the acknowledgement
        // result is handled there.
        billingClient.acknowledgePurchase(params.build(), BillingCallback(this, purchaseToken))
    }

    override fun queryPurchaseHistory(purchaseToken: String, skuId: String) {
        // The mapping must be stored before consumeAsync so the response can name the product id.
        pendingConsumes[purchaseToken] = skuId
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        billingClient.consumeAsync(params, this)
    }

    /**
     * Both branches remove the pending entry. A token with no entry produces no listener call at
     * all.
     */
    override fun onConsumeResponse(result: BillingResult, purchaseToken: String) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                pendingConsumes[purchaseToken]?.let {
                    listener?.onOrderCreated(ConsumeResult(ActionStatus.SUCCESS, it))
                }
                pendingConsumes.remove(purchaseToken)
            }
            else -> {
                pendingConsumes[purchaseToken]?.let {
                    listener?.onOrderCreated(ConsumeResult(ActionStatus.UNKNOWN_ERROR, it))
                }
                pendingConsumes.remove(purchaseToken)
            }
        }
    }

    /**
     * Restores the one-time purchases the store holds and hands them to the listener.
     */
    override fun setLoggingEnabled(logging: Boolean) {
        // The flag is passed through unchanged as fromUserAction.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { result, purchases ->
            restorePurchases(result, purchases, logging)
        }
    }

    /**
     * Restores the subscriptions the store holds and hands them to the listener.
     */
    override fun setAutoReconnect(autoReconnect: Boolean) {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, purchases ->
            restorePurchases(result, purchases, autoReconnect)
        }
    }

    /**
     * Only purchases in the PURCHASED state are passed on; a pending one is not paid.
     */
    fun restorePurchases(result: BillingResult, purchases: List<Purchase>, fromUserAction: Boolean) {
        // A non-OK result returns without calling the listener, so callers get no signal for a
        // failed restore.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        val infos = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.map {
            PurchaseInfo(
                it.skus[0], it.purchaseToken, it.accountIdentifiers?.obfuscatedAccountId ?: "",
                isAcknowledge = it.isAcknowledged
            )
        }
        listener?.onPurchaseCompleted(infos, fromUserAction)
    }

    /**
     * An empty introductory price means no offer. For example, a non-empty introductory price
     * yields introductory = true and one SkuOffer, while an empty one yields false and no offers.
     */
    private fun SkuDetails.toSkuItem() = SkuItem(
        sku, priceCurrencyCode, price, priceAmountMicros,
        introductory = introductoryPrice.isNotEmpty(),
        offers = if (introductoryPrice.isEmpty()) emptyList()
        else listOf(SkuOffer(sku, introductoryPrice, introductoryPriceAmountMicros))
    )

    override fun setPaymentListener(listener: PaymentListener?) {
        this.listener = listener
    }

    /**
     * Most branches report the first product id of the first purchase, or an empty id when the
     * list is empty, and error branches add gp_ followed by the numeric code.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                if (purchases.isEmpty()) {
                    listener?.onPaymentVerified(
                        PurchaseResult(
                            ActionStatus.PRODUCT_OWNED, ""
                        )
                    )
                } else {
                    listener?.onPaymentVerified(
                        PurchaseResult(
                            ActionStatus.PRODUCT_OWNED,
                            purchases[0].skus[0]
                        )
                    )
                }
            }
            // -2 is handled the same way as SERVICE_DISCONNECTED.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            -2 -> {
                if (purchases.isEmpty()) {
                    listener?.onPaymentVerified(
                        PurchaseResult(
                            ActionStatus.UNKNOWN_ERROR,
                            "", errorCode = "gp_${result.responseCode}"
                        )
                    )
                } else {
                    listener?.onPaymentVerified(
                        PurchaseResult(
                            ActionStatus.UNKNOWN_ERROR,
                            purchases[0].skus[0],
                            errorCode = "gp_${result.responseCode}"
                        )
                    )
                }
            }
            // An OK result with no purchases is reported as a cancellation.
            BillingClient.BillingResponseCode.OK -> {
                if (purchases.isEmpty()) {
                    listener?.onPaymentCancelled()
                } else {
                    // The return inside forEach leaves onPurchasesUpdated entirely. For [new
                    // purchased, pending, new purchased], the first yields SUCCESS, the second
                    // triggers onPaymentCancelled, and the third is never looked at.
                    purchases.run {
                        forEach { p ->
                            when {
                                (p.purchaseState == Purchase.PurchaseState.PURCHASED) and !p.isAcknowledged -> {
                                    // The acknowledged flag is fixed to false because this branch
                                    // only accepts unacknowledged purchases.
                                    val purchaseInfo = PurchaseInfo(
                                        p.skus[0], p.purchaseToken,
                                        p.accountIdentifiers?.obfuscatedAccountId ?: "",
                                        isAcknowledge = false
                                    )
                                    listener?.onPaymentVerified(
                                        PurchaseResult(
                                            ActionStatus.SUCCESS, p.skus[0],
                                            purchaseInfo = purchaseInfo
                                        )
                                    )
                                }
                                else -> {
                                    // 遇到未完成或已确认的购买时停止处理
                                    listener?.onPaymentCancelled()
                                    return
                                }
                            }
                        }
                    }
                }
            }
            // A user cancel is reported through onPaymentVerified with USER_CANCEL, not through
            // onPaymentCancelled.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                when {
                    purchases.isEmpty() -> {
                        listener?.onPaymentVerified(
                            PurchaseResult(
                                ActionStatus.USER_CANCEL, ""
                            )
                        )
                    }
                    else -> {
                        listener?.onPaymentVerified(
                            PurchaseResult(
                                ActionStatus.USER_CANCEL, purchases[0].skus[0]
                            )
                        )
                    }
                }
            }
            // These codes produce the same result shape as the else branch below: UNKNOWN_ERROR
            // with a gp_ code.
            BillingClient.BillingResponseCode.ERROR,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                if (purchases.isEmpty()) {
                    listener?.onPaymentVerified(
                        PurchaseResult(
                            ActionStatus.UNKNOWN_ERROR,
                            "", errorCode = "gp_${result.responseCode}"
                        )
                    )
                } else {
                    listener?.onPaymentVerified(
                        PurchaseResult(
                            ActionStatus.UNKNOWN_ERROR,
                            purchases[0].skus[0],
                            errorCode = "gp_${result.responseCode}"
                        )
                    )
                }
            }
            else -> {
                if (purchases.isEmpty()) {
                    listener?.onPaymentVerified(
                        PurchaseResult(
                            ActionStatus.UNKNOWN_ERROR,
                            "", errorCode = "gp_${result.responseCode}"
                        )
                    )
                } else {
                    listener?.onPaymentVerified(
                        PurchaseResult(
                            ActionStatus.UNKNOWN_ERROR,
                            purchases[0].skus[0],
                            errorCode = "gp_${result.responseCode}"
                        )
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancelling the scope stops in-flight queries, so their Observables never emit or
        // complete. Any later launch on this scope does not run.
        scope.cancel()
    }
}
