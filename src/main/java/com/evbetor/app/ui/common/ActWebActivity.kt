/*
 * Shows a web page inside this screen and runs in-app purchases on the page's behalf. `navigate`
 * builds the intent that opens this screen, and `onCreate` reads the URL back, subscribes to four
 * view-model streams and then either embeds the page or hands the link to the system. A purchase
 * moves through `startPurchase`, then the SKU lookup, then `processSkuDetails`, which launches the
 * billing flow. `handleBillingEvent` then verifies the purchase, and `handlePurchaseResult`
 * broadcasts the result. The shared loading dialog is shown when a purchase starts and during
 * verification, and dismissed when SKU details arrive or verification completes.
 */
package com.evbetor.app.ui.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.common.util.showToast
import com.data.remote.model.PurchaseResult
import com.obvevel.app.R
import com.evbetor.app.BaseActivity
import com.evbetor.app.core.config.AppConfig
import com.evbetor.app.domain.ComponentResource
import com.evbetor.app.domain.LoadState
import com.evbetor.app.util.getMessageByCode
import com.evbetor.app.view.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import lib.billing.core.model.BillingEvent

class ActWebActivity : BaseActivity(), PurchaseStarter {

    companion object {
        fun navigate(context: Context, url: String) {
            context.startActivity(Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.Builder().authority(AppConfig.NAVIGATION_AUTHORITIES)
                        .scheme("lmxsapp")
                        .path("act")
                        .appendQueryParameter("url", url.trim())
                        .build()
                `package` = context.packageName
            })
        }
    }

    /**
     * Only a Complete state dismisses the dialog, so it stays up through Success and Failure until
     * Complete arrives. On Success the toast appears even when `data` is null; only the broadcast
     * needs the result.
     */
    private fun handlePurchaseResult(resource: ComponentResource<PurchaseResult>) {
        val state = resource.state
        when (state) {
            is LoadState.Success -> {
                val purchaseResult = resource.data
                if (purchaseResult != null) {
                    // A local broadcast carries the purchased SKU to listeners inside this
                    // process.
                    LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(Intent("elritix.intent.action.H5_PURCHASE_SUCCESS")
                                    .putExtra("sku", purchaseResult.sku))
                }
                showToast(this, "充值成功")
            }
            is LoadState.Complete -> _loading.dismiss()
            is LoadState.Failure -> {
                // Turns the failure code into a user-facing message, with the raw message passed
                // along as well.
                showToast(this, getMessageByCode(this, state.code, state.message))
            }
            else -> {
            }
        }
    }

    private fun handleBillingEvent(event: BillingEvent) {
        when (event) {
            is BillingEvent.PurchasesUpdated -> {
                // Verification can take time, so the dialog is shown here and closed later by the
                // Complete state in `handlePurchaseResult`.
                _loading.show()
                _viewModel.verifyPurchases(event.purchases)
            }
            is BillingEvent.Error -> {
                val result = event.result
                when (result.responseCode) {
                    // A user cancel is ignored without any toast.
                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                    }
                    // An already-owned item triggers a restore, but only when the billing client
                    // is ready. The restore outcome arrives through `purchasesHistorySubject` in
                    // `onCreate`.
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        _viewModel.run {
                            if (billingClient.isReady) {
                                restorePurchases()
                            }
                        }
                    }
                    else ->
                        showToast(this, "Unable complete Charge， Error Code: ${result.responseCode}")
                }
            }
        }
    }

    private fun processSkuDetails(resource: ComponentResource<SkuDetails>) {
        // The dialog is dismissed before the state is checked, so it closes on both success and
        // failure.
        _loading.dismiss()
        if (resource.state == LoadState.Success) {
            val skuDetails = resource.data
            if (skuDetails != null) {
                // Details are cached by SKU id, so a repeated lookup of the same SKU replaces the
                // earlier entry.
                this.skuDetails[skuDetails.sku] = skuDetails
                _viewModel.run {
                    // The purchase flow needs this activity to present the billing UI.
                    billingClient.getPurchaseFlow(skuDetails, this@ActWebActivity)
                            .subscribe()
                            .let(disposables::add)
                }
            }
        } else {
            showToast(this, getString(R.string.dialog_title_error_purchase))
        }
    }

    private val _loading: LoadingDialog by lazy { LoadingDialog(this) }
    /**
     * The view model is scoped to this activity, so its subjects outlive configuration changes.
     */
    private val _viewModel: BillingViewModel by lazy {
        ViewModelProvider(this).get(BillingViewModel::class.java)
    }

    /**
     * Holds the four stream subscriptions from `onCreate` until `onDestroy` disposes them.
     */
    private val disposables4 = CompositeDisposable()
    private val skuDetails = mutableMapOf<String, SkuDetails>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.toolbar_common_act)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The extra is checked first, then the query parameter that `navigate` puts in the data
        // URI. With neither present, the URL is empty, takes the non-web branch and the screen
        // finishes.
        val url = intent.getStringExtra("url") ?: intent.data?.getQueryParameter("url") ?: ""

        // Each stream is observed on the main thread because the handlers show toasts and touch
        // the dialog.
        disposables4.apply {
            add(_viewModel.skuDetailsSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this@ActWebActivity::processSkuDetails))

            add(_viewModel.purchaseSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this@ActWebActivity::handlePurchaseResult))
            add(_viewModel.purchaseUpdateSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this@ActWebActivity::handleBillingEvent))
            add(_viewModel.purchasesHistorySubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (it.isSuccess) {
                            showToast(this@ActWebActivity, "充值成功")
                        } else {
                            val error = it.error
                            // A failure without a message is dropped silently.
                            if (!error?.message.isNullOrEmpty()) {
                                showToast(this@ActWebActivity, error!!.message!!)
                            }
                        }
                    })
        }

        // Web pages open in the embedded fragment; any other link is handed to the system.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, ActWebFragment.newInstance(url))
                    .commit()
        } else {
            // A missing handler app is swallowed, and `finish` runs either way, so the screen
            // never stays open for a non-web link.
            try {
                startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
            }
            finish()
        }
    }

    // Looks up the SKU first; the billing flow starts in processSkuDetails once its details arrive.
    override fun startPurchase(sku: String) {
        // The message is set before `show` so the dialog appears with the payment text.
        _loading.message = getString(R.string.payment_disposing)
        _loading.show()
        _viewModel.fetchSkuDetails(sku)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables4.dispose()
    }

    /**
     * The toolbar's up button acts as back, and `true` is returned for every item, so all
     * selections count as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }
}
