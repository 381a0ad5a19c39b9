/*
 * Shows the VIP subscription page: a grid of products supplied by VipController, a pay button, and
 * a status layout for empty and error states. onViewCreated connects the views to VipClickListener
 * with codes 0, 1 and 2. It also subscribes to five presenter streams, each forwarding its values
 * to a VipPaymentHandler built with its own code. PaymentListener callbacks reset purchasing,
 * collect purchase tokens into restoredTokens and pass them to presenter.purchase. showPriceInfo
 * fills in the price texts once vipInfo is known, and VipClickListener reads and changes the same
 * public state.
 */
package app.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import app.payment2.ConsumeResult
import app.payment2.SkuItem
import app.payment2.PurchaseInfo
import app.payment2.PurchaseResult
import app.binding.VipPageBinding
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.vip.VipController
import ui.dialog.LoadingDialog
import pricing.formatPrice
import io.reactivex.android.schedulers.AndroidSchedulers
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import org.json.JSONObject
import app.payment.PaymentHandler
import app.ui.status.StatusLayoutObserver
import vip.VipPage
import vip.VipProductWrapper
import vip.VipRecharge
import java.util.Arrays

class VipFragment : BaseFragment<VipPageBinding>(), PaymentListener , ScreenAutoTracker {
    /**
     * Each lazy value is built from FragmentInvoker with a distinct index and is computed once, on
     * first read.
     */
    val sourcePage: String by lazy(FragmentInvoker(this, 0) as () -> String)
    val subscribeCycles: String? by lazy(FragmentInvoker(this, 1) as () -> String?)
    val skuList: String? by lazy(FragmentInvoker(this, 2) as () -> String?)
    val platforms: List<String> by lazy(FragmentInvoker(this, 3) as () -> List<String>)
    /**
     * Only purchases whose sku id is in this list are processed by onPaymentVerified and
     * onPurchaseCompleted.
     */
    val subscribedProductIds = ArrayList<String>()
    val payMethods: Map<String, PaymentHandler> by lazy(FragmentInvoker(this, 4) as () -> Map<String, PaymentHandler>)
    val presenter: GooglePayViewModel by lazy(FragmentInvoker(this, 5) as () -> GooglePayViewModel)
    val loadingDialog: LoadingDialog by lazy(FragmentInvoker(this, 6) as () -> LoadingDialog)
    /**
     * Set in onViewCreated from the first entry of platforms; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _currPlatform: String
    var purchasing = false
    var renewing = false
    var userId: String? = null
    var accountId: String? = null
    var selectedProduct: VipRecharge? = null
    /**
     * Filled by onPaymentVerified, which skips duplicates, and by onPurchaseCompleted, which adds
     * without checking for duplicates; VipClickListener reads it for its account checks.
     */
    val restoredTokens = ArrayList<String>()
    var vipInfo: VipPage? = null
    /**
     * Stored only by showPriceInfo. The pay button needs both this and vipInfo before it does
     * anything.
     */
    var pageData: VipProductWrapper? = null
    override fun getScreenUrl(): String {
        return "subscribe_vip"
    }

    override fun getTrackProperties(): JSONObject? {
        return JSONObject().put("\$title" , "subscribe_vip")
    }

    val controller: VipController by lazy(FragmentInvoker(this, 7) as () -> VipController)

    /**
     * Assigned in onViewCreated; the retry click (action 2) uses it, so it must not be read before
     * the view exists.
     */
    lateinit var _stateHelper: StatusLayoutObserver
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): VipPageBinding {
        return VipPageBinding.bind(inflater.inflate(R.layout.fragment_vip_layout, group , false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val helper = StatusLayoutObserver(binding!!.vipPageStatus)
        helper.bindLifecycle(viewLifecycleOwner)
        helper.showEmptyWithImage(
            R.drawable.img_list_empty_state,
            getString(R.string.there_is_nothing)
        )
        // Action 2 falls into VipClickListener's else branch, which clears the state and calls
        // presenter.retry.
        helper.showRetryError(getString(R.string.something_went_wrong), VipClickListener(this , 2))
        _stateHelper = helper
        binding!!.vipPage.apply {
            // The grid has 4 spans, and the controller's spanSizeLookup decides how many of them
            // each item takes.
            layoutManager = GridLayoutManager(requireContext(), 4).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
            adapter = controller.adapter
            // A null item animator turns off change animations when the controller updates the
            // list.
            itemAnimator = null
        }
        binding!!.toolbar.setNavigationOnClickListener(VipClickListener(this ,  0))
        binding!!.vipPagePay.setOnClickListener(VipClickListener(this , 1))
        // platforms must be non-empty here; with an empty list, get(0) throws
        // IndexOutOfBoundsException.
        this._currPlatform = platforms.get(0)
        // Unlike the four streams below, this one has no observeOn, so its handler runs on
        // whichever thread emits.
        disposables.add(presenter.skuIdsSubject
            .hide()
            .doOnNext { VipPaymentHandler(this , 5).invoke(it) }
            .subscribe())
        disposables.add(
            presenter.extraSubject2
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { VipPaymentHandler(this , 0).invoke(it) }
            .subscribe())
        disposables.add(
            presenter.purchaseState
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { VipPaymentHandler(this , 1).invoke(it) }
                .subscribe())
        disposables.add(
            presenter.loadingSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { VipPaymentHandler(this , 2).invoke(it) }
                .subscribe())
        disposables.add(
            presenter.extraSubject1
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { VipPaymentHandler(this , 3).invoke(it) }
                .subscribe())

    }
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * purchasing is cleared before the status is checked, so any verification result re-enables
     * the pay button.
     */
    override fun onPaymentVerified(purchaseResult: PurchaseResult) {
        purchasing = false
        val status: ActionStatus = purchaseResult.status
        val skuId = purchaseResult.skuId
        when (status) {
            ActionStatus.UNKNOWN_ERROR -> {
                loadingDialog.dismiss()
                var str: String? = purchaseResult.errorMsg
                // The dialog is only built while the fragment is attached, since requireContext
                // throws once it is detached; a null errorMsg falls back to a generic error text.
                if (isAdded()) {
                    loadingDialog.dismiss()
                    if (str == null) {
                        str = getString(R.string.dialog_text_error_other)
                    }
                    AlertDialog.Builder(requireContext())
                        .setMessage(str as String)
                        .setPositiveButton(
                            getString(R.string.confirm),
                            null
                        )
                        .setTitle(getString(R.string.dialog_title_error_purchase))
                        .create().show()
                    return
                }
                return
            }
            // A new token is recorded, saved and sent to the presenter with its order id. For
            // example, with "A" saved and "B" arriving, B is stored and purchase is called; a
            // later repeat of "B" matches the saved token and returns.
            ActionStatus.SUCCESS -> if (subscribedProductIds.contains(skuId)) {
                val purchaseInfo: PurchaseInfo? = purchaseResult.purchaseInfo
                if (purchaseInfo != null) {
                    val purchaseToken: String = purchaseInfo.purchaseToken
                    if (purchaseToken != presenter.getSubscriptionPurchaseToken()) {
                        if (!restoredTokens.contains(purchaseToken)) {
                            restoredTokens.add(purchaseToken)
                        }
                        presenter.saveSubscriptionToken(purchaseToken)
                        presenter.purchase(
                            requireContext().packageName,
                            skuId,
                            purchaseToken,
                            purchaseInfo.orderId
                        )
                        return
                    }
                    return
                }
                return
            } else {
                return
            }
            ActionStatus.USER_CANCEL -> {
                if (isAdded()) {
                    loadingDialog.dismiss()
                    return
                }
                return
            }
            else -> {
                return
            }
        }
    }

    /**
     * Restored purchases of subscribed skus have their tokens recorded; only the unacknowledged
     * ones are sent to presenter.purchase, with a null order id.
     */
    override fun onPurchaseCompleted(
        restoreSubsSkus: List<PurchaseInfo>, fromUserAction: Boolean
    ) {
        for (purchase in restoreSubsSkus) {
            val skuId: String = purchase.skuId
            val purchaseToken: String = purchase.purchaseToken
            if (subscribedProductIds.contains(skuId)) {
                restoredTokens.add(purchaseToken)
                if (!purchase.isAcknowledge) {
                    presenter.purchase(
                        requireContext().packageName,
                        skuId,
                        purchaseToken,
                        null
                    )
                }
            }
        }
    }

    override fun onPurchaseHistory(acknowledgeResult: androidx.work.impl.model.f_2) {}
    override fun onOrderCreated(consumeResult: ConsumeResult) {}
    override fun onProductsLoaded(restoreSkus: List<SkuItem>) {}
    override fun onPaymentCancelled() {
        loadingDialog.dismiss()
    }


    /**
     * Data that arrives while vipInfo is still null is dropped, not stored, so vipInfo has to be
     * set first.
     */
    fun showPriceInfo(data: VipProductWrapper) {
        if (this.vipInfo != null) {
            this.pageData = data
            binding!!.vipPagePayParent.visibility = View.VISIBLE
            val sku = data.skuItem
            val recharge = data.vipRecharge
            val str2: String
            if (sku != null) {
                var z = false
                // The introductory offer only counts when the sku has one and the recharge is
                // marked as first month.
                if (sku.introductory && recharge.isFirstMonth) {
                    z = true
                }
                val offerDetail = sku.offers.firstOrNull()
                // Example: introductory true, first month true, isOpen false and at least one
                // offer gives the first offer's price; if any of these fails, sku.price is shown.
                // The description below always uses sku.price.
                val priceText =
                    if (offerDetail == null || !z || recharge.isOpen) sku.price else offerDetail.price

                val localPrice = sku.price
                binding!!.vipPageOpenPrice.text = (getString(
                    R.string.vip_item_product_price,
                    *arrayOf<Any>(priceText)
                ))
                str2 = localPrice
            } else {
                // Without a sku, the numeric price is turned into a string and back into a float
                // for formatting, e.g. 9.99 becomes "9.99" and then 9.99f, shown in
                // recharge.currency.
                str2 = recharge.price.toString()
                binding!!.vipPageOpenPrice.text = (getString(
                    R.string.vip_item_product_price,
                    str2.toFloat().formatPrice(recharge.currency)
                ))
            }
            val subscriptionPeriod = recharge.subscriptionPeriod
            // A period of 1, 6 or 12 months selects the month, half-year or year wording; a null
            // or any other period leaves the description empty.
            val desc = if (subscriptionPeriod != null && subscriptionPeriod.months == 1) {
                String.format(
                    getString(R.string.vip_item_product_price_desc),
                    getString(R.string.vip_item_product_month_holder, str2)
                )
            } else {
                if (subscriptionPeriod == null || subscriptionPeriod.months != 6) {
                    if (subscriptionPeriod == null || subscriptionPeriod.months != 12) {
                        ""
                    } else {
                        String.format(
                            getString(R.string.vip_item_product_price_desc),
                            getString(R.string.vip_item_product_year_holder, str2)
                        )
                    }
                } else {
                    String.format(
                        getString(R.string.vip_item_product_price_desc),
                        getString(R.string.reader_payment_half_year_desc, str2)
                    )
                }
            }
            binding!!.paymentSubscriptionDes.text = (desc)
            // The button reads as renewal while renewing is set, otherwise as opening now.
            binding!!.vipPagePay.text = getString(
                if (renewing) R.string.vip_page_open_renewal else
                    R.string.vip_page_open_now
            )
        }
    }




}
