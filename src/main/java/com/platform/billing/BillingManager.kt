package com.platform.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

/**
 * The old pay page's Play Billing client (over the real billing library): one-time products by their SKU details, the
 * purchase flow, consuming a purchase and restoring the ones the store holds. Every outcome goes to the listener; a
 * purchase is paid only when the store reports it and the server accepts its receipt.
 */
class BillingManager(private val activity: Activity, private val listener: BillingListener) :
    PurchasesUpdatedListener, BillingClientStateListener {

    interface BillingListener {
        fun onPurchasesUpdated(purchases: List<Purchase>?)

        fun onPurchaseCancelled()

        fun onPurchaseFailed(result: BillingResult)

        fun onConsumeResponse(token: String, result: BillingResult)
    }

    private val billingClient: BillingClient = BillingClient.newBuilder(activity)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .setListener(this)
        .build()

    init {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                listener.onPurchasesUpdated(purchases)
                // What the server has been handed is consumed, so the same product can be bought again.
                purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.forEach { consume(it.purchaseToken) }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> listener.onPurchaseCancelled()
            else -> listener.onPurchaseFailed(result)
        }
    }

    fun querySkuDetailsAsync(type: String, skus: List<String>, callback: (BillingResult, List<SkuDetails>) -> Unit) {
        val params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build()
        billingClient.querySkuDetailsAsync(params) { result, details -> callback(result, details.orEmpty()) }
    }

    /** Starts the store's purchase of the product; nothing is paid here until the store reports a purchase. */
    fun initiatePurchaseFlow(details: SkuDetails, accountId: String?) {
        val builder = BillingFlowParams.newBuilder().setSkuDetails(details)
        accountId?.let { builder.setObfuscatedAccountId(it) }
        val result = billingClient.launchBillingFlow(activity, builder.build())
        if (result.responseCode != BillingClient.BillingResponseCode.OK) listener.onPurchaseFailed(result)
    }

    fun consume(token: String) {
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(token).build()) { result, t ->
            listener.onConsumeResponse(t, result)
        }
    }

    /** The one-time purchases the store holds; forced, an empty answer is reported too. */
    fun queryPurchases(forced: Boolean) {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { result, purchases ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                listener.onPurchaseFailed(result)
            } else if (forced || purchases.isNotEmpty()) {
                listener.onPurchasesUpdated(purchases)
            }
        }
    }

    fun endConnection() {
        billingClient.endConnection()
    }
}
