/*
 * Bridges Google Play Billing callbacks to RxJava emitters and subjects: one class plays several
 * roles chosen by kind, and each role reads arg and owner as different types. For product lookups,
 * fetchProducts either runs a coroutine query on PlayBillingPayment or builds
 * QueryProductDetailsParams and hands a new kind-4 instance, carrying the emitter and wrapper, to
 * queryProductDetailsAsync. That instance's onProductDetailsResponse maps ProductDetails into
 * SkuItem values, emits them, completes the emitter and refreshes the wrapper's details cache.
 * Acknowledgement results become SUCCESS or UNKNOWN_ERROR statuses pushed to the owner's
 * skuSubject and listener.
 */
package group.deny.platform_google.payment

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams

import group.deny.platform_api.payment.SkuType
import group.deny.platform_api.payment.model.ActionStatus

import androidx.work.impl.model.f_2

import app.payment.SkuQuery
import app.payment2.SkuItem
import app.payment2.SkuOffer

import io.reactivex.ObservableEmitter

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Every method casts arg and owner without checks, so a kind that does not match the constructor
 * arguments fails with ClassCastException when the callback runs, not at construction.
 */
class BillingCallback(
    /**
     * Selects the job of this callback and how [arg] and [owner] are to be read.
     */
    val kind: Int,
    val arg: Any,
    val owner: Any,
) : AcknowledgePurchaseResponseListener, ProductDetailsResponseListener {

    /**
     * Kind 1 makes onAcknowledgePurchaseResponse read owner as the billing object and arg as the
     * purchase token.
     */
    constructor(owner: PlayBillingPayment, token: String) : this(
        kind = 1,
        arg = token,
        owner = owner,
    )

    /**
     * Starts a product query whose results reach emitter through onNext followed by onComplete;
     * kind 0 expects a String list and a PlayBillingPayment, and any other kind expects a SkuQuery
     * list and a GooglePlayBillingWrapper.
     */
    fun fetchProducts(emitter: ObservableEmitter<List<SkuItem>>) {
        when (kind) {
            0 -> {
                val skuList = arg as ArrayList<String>
                val billing = owner as PlayBillingPayment
                if (skuList.isEmpty()) {
                    emitter.onNext(emptyList())
                }
                // The single emitted value passes through onEach before onCompletion fires, so
                // subscribers see the list before completion; onCompletion also runs if
                // querySkuDetails throws, which completes the emitter instead of signalling an
                // error, and the work runs in billing.scope.
                flow {
                    emit(billing.querySkuDetails(skuList))
                }
                    .onCompletion {
                        emitter.onComplete()
                    }
                    .onEach {
                        emitter.onNext(it)
                    }
                    .launchIn(billing.scope)
            }
            else -> {
                val skuQueries = arg as ArrayList<SkuQuery>
                val wrapper = owner as GooglePlayBillingWrapper
                val products = skuQueries.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it.skuId)
                        .setProductType(
                            when (it.type) {
                                // SUBSCRIPTION maps to SUBS; every other SkuType is queried as
                                // INAPP.
                                SkuType.SUBSCRIPTION -> BillingClient.ProductType.SUBS
                                else -> BillingClient.ProductType.INAPP
                            },
                        )
                        .build()
                }
                val params = QueryProductDetailsParams
                    .newBuilder()
                    .setProductList(products)
                    .build()
                // The response goes to a fresh kind-4 instance that holds the emitter in arg and
                // the wrapper in owner, which is the layout onProductDetailsResponse casts back.
                wrapper.billingClient.queryProductDetailsAsync(
                    params,
                    BillingCallback(4, emitter, wrapper),
                )
            }
        }
    }

    /**
     * On OK it emits one SkuItem per ProductDetails in list order, otherwise an empty list, and in
     * both cases it then completes the emitter.
     */
    override fun onProductDetailsResponse(
        result: BillingResult,
        list: MutableList<ProductDetails>,
    ) {
        val callback = arg as ObservableEmitter<List<SkuItem>>
        val wrapper = owner as GooglePlayBillingWrapper

        val cache = wrapper.skuDetailsCache
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            list.toString()
            val skuItems = list.map {
                // This default has an empty currency and price and zero micros, and it is kept
                // when no usable price phase or one-time offer is found.
                var skuItem = SkuItem(
                    id = it.productId,
                    currency = "",
                    price = "",
                    microsPrice = 0L,
                )
                if (it.productType == BillingClient.ProductType.SUBS) {
                    var basePhase: ProductDetails.PricingPhase? = null
                    val offers = ArrayList<SkuOffer>()
                    // An offer without an offerId is the base plan, and its infinitely recurring
                    // phase sets the price; if several base offers appear, the last one wins, even
                    // when its search returns null.
                    it.subscriptionOfferDetails?.forEach { offer ->
                        if (offer.offerId == null || offer.offerId.isNullOrEmpty()) {
                            basePhase = offer.pricingPhases.pricingPhaseList.firstOrNull { it.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING }
                        } else {
                            // An offer with an id contributes its first finite recurring phase,
                            // and offers lacking one are dropped.
                            val phase = offer.pricingPhases.pricingPhaseList.firstOrNull { it.recurrenceMode == ProductDetails.RecurrenceMode.FINITE_RECURRING }
                            if (phase != null) {
                                val skuOffer = SkuOffer(
                                    offer.offerId ?: "",
                                    phase.formattedPrice,
                                    phase.priceAmountMicros,
                                )
                                offers.add(skuOffer)
                            }
                        }
                    }
                    val phase = basePhase
                    if (phase != null) {
                        // For example, a base plan with an infinite phase at 9990000 micros plus
                        // an offer "intro" with a finite phase at 1990000 gives microsPrice
                        // 9990000, introductory true and one SkuOffer for "intro"; without a base
                        // phase the offers are discarded.
                        skuItem = SkuItem(
                            id = it.productId,
                            currency = phase.priceCurrencyCode,
                            price = phase.formattedPrice,
                            microsPrice = phase.priceAmountMicros,
                            introductory = offers.isNotEmpty(),
                            isVersion5Subs = true,
                            offers = offers,
                        )
                    }
                } else {
                    val oneTimePurchaseOfferDetails = it.oneTimePurchaseOfferDetails
                    if (oneTimePurchaseOfferDetails != null) {
                        skuItem = SkuItem(
                            id = it.productId,
                            currency = oneTimePurchaseOfferDetails.priceCurrencyCode,
                            price = oneTimePurchaseOfferDetails.formattedPrice,
                            microsPrice = oneTimePurchaseOfferDetails.priceAmountMicros,
                        )
                    }
                }
                skuItem
            }
            callback.onNext(skuItems)
            // The cache is rebuilt only after emission and only on success, so it holds the
            // ProductDetails of the latest successful response keyed by productId; a failure
            // leaves the previous entries untouched.
            cache.clear()
            list.forEach {
                cache[it.productId] = it
            }
        } else {
            // Handle failure here.
            result.responseCode
            result.debugMessage
            callback.onNext(emptyList())
        }
        callback.onComplete()
    }

    /**
     * Only an OK response code counts as SUCCESS, and every other code becomes UNKNOWN_ERROR; each
     * outcome goes to skuSubject first and then to the listener when one is set.
     */
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        when (kind) {
            1 -> {
                val billing = owner as PlayBillingPayment
                val subject = billing.skuSubject
                val purchaseToken = arg as String
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    subject.onNext(f_2(ActionStatus.SUCCESS))

                    billing.listener?.onPurchaseHistory(f_2(ActionStatus.SUCCESS))
                } else {
                    result.debugMessage
                    subject.onNext(f_2(ActionStatus.UNKNOWN_ERROR))

                    result.debugMessage
                    billing.listener?.let {
                        result.debugMessage
                        it.onPurchaseHistory(f_2(ActionStatus.UNKNOWN_ERROR))
                    }
                }
            }
            else -> {
                // Kinds other than 1 read the opposite layout, with arg as the wrapper and owner
                // as the token, so such instances must be built with the primary constructor in
                // that order.
                val wrapper = arg as GooglePlayBillingWrapper
                val subject = wrapper.skuSubject
                val purchaseToken = owner as String
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    subject.onNext(f_2(ActionStatus.SUCCESS))

                    wrapper.listener?.onPurchaseHistory(f_2(ActionStatus.SUCCESS))
                } else {
                    result.debugMessage
                    subject.onNext(f_2(ActionStatus.UNKNOWN_ERROR))

                    result.debugMessage
                    wrapper.listener?.let {
                        result.debugMessage
                        it.onPurchaseHistory(f_2(ActionStatus.UNKNOWN_ERROR))
                    }
                }
            }
        }
    }
}
