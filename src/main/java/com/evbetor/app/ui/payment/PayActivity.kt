/*
 * Runs the Google Play purchase screen. It shows a payment fragment, looks up and caches
 * SkuDetails for the chosen sku, asks the view model to start billing, and launches the Play
 * billing flow when the view model emits a created order. BillingManager reports back through the
 * listener callbacks, which pass non-pending purchases to the view model, log analytics events and
 * show error dialogs. skuDetailsMap and selectedSkuId are shared between the start path and these
 * callbacks, and onCreate must have run before any of them because it sets up the dialog, the
 * billing manager and the subscriptions that onDestroy disposes.
 */
package com.evbetor.app.ui.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.tracking.firebase.event.FirebaseEventLogger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.obvevel.app.R
import com.evbetor.app.BaseActivity
import app.core2.AppGlobals
import com.elritix.data.CoreStore
import com.evbetor.app.ui.billing.GooglePlayFragment
import com.evbetor.app.ui.billing.GooglePurchaseViewModel
import com.evbetor.app.ui.billing.PendingOrderFragment
import ui.dialog.LoadingDialog
import com.platform.analytics.event.EventTracker
import com.platform.billing.BillingManager
import com.elritix.data.network.model.PaymentOrderModel as PendingOrder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicInteger

class PayActivity :
    BaseActivity(),
    PayView,
    BillingManager.BillingListener {

    companion object Navigator {

        @JvmStatic
        fun createIntent(context: Context, isAutoBack: Boolean): Intent {
            return Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)

                val param = Uri.Builder()
                    .scheme(context.getString(R.string.navigation_uri_scheme))
                    .authority(context.getString(R.string.navigation_uri_host))
                    .appendPath("pay")
                    .build()

                data = param
                putExtra("auto_back", isAutoBack)
                setPackage(context.packageName)
            }
        }
    }

    /**
     * Built lazily, so the view model first exists when onCreate calls bindActions.
     */
    private val mViewModel: GooglePurchaseViewModel by lazy {
        GooglePurchaseViewModel(AppGlobals.store)
    }

    /**
     * Assigned in onCreate; any callback that runs before then would throw on access.
     */
    private lateinit var mLoadingDialog: LoadingDialog

    private lateinit var mBillingManager: BillingManager

    private lateinit var mFragment: Fragment

    private var autoBack = false

    /**
     * Holds the sku of the last purchase launched by startPurchase. While it is blank, the cancel
     * and fail callbacks log nothing, and onConsumeResponse finds no map entry.
     */
    private var selectedSkuId: String = ""
    /**
     * Cache of SkuDetails keyed by sku id, filled only by the query in startPurchaseFlow and read
     * when an order is started or consumed.
     */
    private val skuDetailsMap: MutableMap<String, SkuDetails> = mutableMapOf()

    private val pendingRequestCount = AtomicInteger(0)

    /**
     * Collects the five view-model subscriptions so onDestroy can drop them together.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupPaymentFragment()

        mLoadingDialog = LoadingDialog(this)
        mBillingManager = BillingManager(this, this)

        mViewModel.bindActions()
        mViewModel.loadPendingOrders()

        // Each stream is observed on the main thread because its handler touches dialogs, toasts
        // or the activity itself.
        val orderCreated = mViewModel.mOrderCreated.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { startPurchase(it) }
            .subscribe()

        val pending = mViewModel.mPending.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showPendingOrderDialog(it) }
            .subscribe()

        val failed = mViewModel.mError.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mLoadingDialog.dismiss()
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
            .subscribe()

        val message = mViewModel.mMessage.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
            .subscribe()

        // A finished purchase closes the screen only when the intent carried auto_back=true.
        val complete = mViewModel.mPurchaseComplete.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mLoadingDialog.dismiss()
                if (autoBack) {
                    finish()
                }
            }
            .subscribe()

        disposables.addAll(orderCreated, pending, failed, message, complete)
    }

    override fun onDestroy() {
        // Subscriptions are cleared first, so no handler runs against the activity after the
        // billing connection and view model are released.
        disposables.clear()
        mBillingManager.endConnection()
        mViewModel.release()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        FirebaseEventLogger.mFirebase.logEvent("view_pay", bundleOf())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes setupPaymentFragment read the new auto_back extra and
        // data.
        setIntent(intent)
        setupPaymentFragment()
    }

    override fun onBackPressed() {
        // With exactly one back stack entry, Back finishes the activity instead of popping it.
        // Zero or several entries use the default handling.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPurchasesUpdated(purchases: List<Purchase>?) {
        // Results that arrive while the activity is finishing are dropped without touching its
        // dialogs.
        if (isFinishing) return

        if (purchases.isNullOrEmpty()) {
            mLoadingDialog.dismiss()
            AlertDialog.Builder(this)
                .setMessage(R.string.dialog_text_error_no_content)
                .setPositiveButton(getString(R.string.confirm), null)
                .setTitle(R.string.hint_text)
                .create()
                .show()
        } else {
            // Ignore pending purchases
            val filtered = purchases.filter { it.purchaseState != Purchase.PurchaseState.PENDING }
            // If every purchase is pending, an empty list is still posted.
            mViewModel.postPurchase(filtered)
        }
    }

    override fun onPurchaseCancelled() {
        // A blank sku means startPurchase never launched a flow in this instance, so there is
        // nothing to attribute.
        if (selectedSkuId.isNotBlank()) {
            EventTracker.logEvent(
                "purchase_cancel",
                AppGlobals.store.userId(),
                mapOf("method" to "google_play", "sku_id" to selectedSkuId)
            )
        }
    }

    override fun onPurchaseFailed(result: BillingResult) {
        if (selectedSkuId.isNotBlank()) {
            EventTracker.logEvent(
                "purchase_fail",
                AppGlobals.store.userId(),
                mapOf(
                    "method" to "google_play",
                    "sku_id" to selectedSkuId,
                    "error_code" to result.responseCode.toString()
                )
            )
        }

        mLoadingDialog.dismiss()

        // Service, disconnect and billing-unavailable codes share one message. Codes not listed,
        // including USER_CANCELED if it arrives here, fall to the generic text.
        val errorDesc = when (result.responseCode) {
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> R.string.dialog_text_error_low_api

            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> R.string.dialog_text_error_unavailable

            BillingClient.BillingResponseCode.ERROR -> R.string.dialog_text_error_6
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> R.string.dialog_text_error_purchased
            else -> R.string.dialog_text_error_other
        }

        AlertDialog.Builder(this)
            .setMessage(getString(errorDesc))
            .setPositiveButton(getString(R.string.confirm), null)
            .setTitle(getString(R.string.dialog_title_error_purchase))
            .create()
            .show()
    }

    override fun onConsumeResponse(token: String, result: BillingResult) {
        // Only a successful consume logs revenue. Price and currency come from the cached details
        // of selectedSkuId, not from the consumed token, so a 0.99 price is logged as 990000
        // micros.
        if (!isDestroyed && result.responseCode == BillingClient.BillingResponseCode.OK) {

            skuDetailsMap[selectedSkuId]?.let {
                val value: Long = it.priceAmountMicros
                val currencyCode: String = it.priceCurrencyCode

                FirebaseEventLogger.logPurchase(value, currencyCode)
            }
        }
    }

    fun setupPaymentFragment() {
        // Re-read on every call, so a new intent from onNewIntent can switch auto-closing on or
        // off.
        autoBack = intent.getBooleanExtra("auto_back", false)

        val action = intent.action

        val source: String = intent.data?.lastPathSegment ?: "pay"

        val backStackCount = supportFragmentManager.backStackEntryCount

        val multiParty = AppGlobals.store.preferences.getBoolean("multiparty_payment", false)

        // A fresh fragment is created on each call and replaces whatever fills the content view.
        mFragment = GooglePlayFragment()

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, mFragment)
        // The replacement joins the back stack only when the stack already has entries, so on an
        // empty stack Back does not return to a blank container.
        if (backStackCount > 0) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    private fun showPendingOrderDialog(order: PendingOrder) {
        // Converted to seconds to compare with expiryTime. For example, expiry 1000 against now
        // 999 shows the dialog, and expiry 1000 against now 1000 does not.
        val now = System.currentTimeMillis() / 1000
        // Only orders that have not expired yet are offered again
        if (order.expiryTime > now) {
            PendingOrderFragment().apply {
                arguments = bundleOf(
                    "id" to order.id,
                    "coin" to order.coin,
                    "premium" to order.premium,
                    "price" to order.price,
                    "expiryTime" to order.expiryTime.toInt()
                )
                // Cancelling hands the order back to the view model, while continuing goes through
                // the same startPurchase path as a newly created order.
                cancelListener = View.OnClickListener { mViewModel.cancelPendingOrder(order) }
                continueListener = View.OnClickListener { startPurchase(order) }
            }.show(supportFragmentManager, "PendingOrderFragment")
        }
    }

    private fun startPurchase(order: PendingOrder) {
        // The loading dialog is dismissed before the lookup, so an order whose sku has no cached
        // details ends silently with nothing shown.
        mLoadingDialog.dismiss()
        skuDetailsMap[order.skuId]?.let {
            selectedSkuId = order.skuId

            EventTracker.logEvent(
                "purchase_start",
                AppGlobals.store.userId(),
                mapOf("method" to "google_play", "sku_id" to it.sku)
            )

            // The Play purchase sheet opens here, and its outcome returns through
            // onPurchasesUpdated, onPurchaseCancelled or onPurchaseFailed.
            mBillingManager.initiatePurchaseFlow(it, null)
        }
    }

    override fun startPurchaseFlow(skuId: String, payType: Int, coinpackName: String?) {
        mLoadingDialog.setMessage(getString(R.string.text_payment_query_sku_details))
        mLoadingDialog.show()

        // Cached details skip the Play query and go straight to the view model, which emits the
        // order that startPurchase later consumes.
        val details: SkuDetails? = skuDetailsMap[skuId]
        if (details != null) {
            mViewModel.startBillingFlow(skuId, payType, coinpackName)
        } else {
            mBillingManager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, listOf(skuId)) { result, skuDetailsList ->
                when (result.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // Only the first returned detail is used, and it is cached under its own
                        // sku before billing starts.
                        val skuDetails: SkuDetails? = skuDetailsList.firstOrNull()
                        if (skuDetails != null) {
                            skuDetailsMap[skuDetails.sku] = skuDetails
                            mViewModel.startBillingFlow(skuDetails.sku, payType, coinpackName)
                        }
                    }

                    else -> {
                        // Any non-OK query result closes the loading dialog and shows a generic
                        // error, and nothing is cached.
                        mLoadingDialog.dismiss()
                        AlertDialog.Builder(this@PayActivity)
                            .setMessage(getString(R.string.dialog_text_error_6))
                            .setPositiveButton(getString(R.string.confirm), null)
                            .setTitle(R.string.hint_text)
                            .create()
                            .show()
                    }
                }
            }
        }
    }

    /**
     * The two restore entry points differ only in the flag passed to queryPurchases.
     */
    override fun restorePurchases() {
        mBillingManager.queryPurchases(false)
    }

    override fun restorePurchasesForced() {
        mBillingManager.queryPurchases(true)
    }
}
