/*
 * Play Billing purchases run in a fixed order: a query must first return a product's details into
 * skuDetailsCache, and only then can launchBillingFlow build a purchase for that id. Every id is
 * looked up as a subscription. The query's answer reaches the caller through the Observable's
 * emitter, which is handed to BillingCallback.
 */
package group.deny.platform_google.payment

import android.app.Activity
import app.payment.SkuQuery
import app.payment2.PurchaseResult
import app.payment2.SkuItem
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import group.deny.platform_api.payment.SkuType
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.Observable

/**
 * The Play Billing service over product details, used where the store supports them
 * (BillingClient.FeatureType.PRODUCT_DETAILS). Queries and acknowledgements go through
 * BillingCallback; purchase updates are reported as PlayBillingPayment reports them.
 */
class GooglePlayBillingWrapper(billingClient: BillingClient) : PlayBillingPayment(billingClient) {
    /**
     * Keyed by product id; rebuilt by each successful query.
     */
    val skuDetailsCache = mutableMapOf<String, ProductDetails>()

    override fun queryProductDetails(skuIds: List<String>): Observable<List<SkuItem>> {
        // Each id becomes a SUBSCRIPTION query, so consumable products are never asked for through
        // this path.
        val queries = ArrayList(skuIds.map { SkuQuery(it, SkuType.SUBSCRIPTION) })
        // Nothing is queried until the Observable is subscribed, and each subscriber gets its own
        // BillingCallback holding its emitter.
        return Observable.create { BillingCallback(2, queries, this).fetchProducts(it) }
    }

    override fun launchBillingFlow(
        activity: Activity,
        oldSkuId: String?,
        purchaseToken: String?,
        orderId: String,
        skuId: String
    ) {
        val details = skuDetailsCache[skuId]
        // With no cached details no flow can be built, so the listener hears UNKNOWN_ERROR with
        // code "gp_no_SKU" and no store screen opens.
        if (details == null) {
            listener?.onPaymentVerified(PurchaseResult(ActionStatus.UNKNOWN_ERROR, skuId, errorCode = "gp_no_SKU"))
            return
        }
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        val offers = details.subscriptionOfferDetails
        (offers?.firstOrNull { it.offerId == null } ?: offers?.firstOrNull())?.let { product.setOfferToken(it.offerToken) }
        val builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build()))
        // A missing or empty old id or token means a new purchase, tagged with orderId; a plan
        // change instead replaces the old token's subscription in DEFERRED mode and sets no
        // account id.
        if (oldSkuId.isNullOrEmpty() || purchaseToken.isNullOrEmpty()) {
            builder.setObfuscatedAccountId(orderId)
        } else {
            builder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(purchaseToken).setSubscriptionReplacementMode(
                        BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED
                    ).build()
            )
        }
        billingClient.launchBillingFlow(activity, builder.build())
    }

    override fun acknowledgePurchase(purchaseToken: String) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // The token is also given to BillingCallback, so its handler can tell which purchase the
        // answer is for.
        billingClient.acknowledgePurchase(params, BillingCallback(3, this, purchaseToken))
    }
}
