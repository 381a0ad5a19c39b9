/*
 * Reacts to state updates for a VIP fragment, with kind deciding how the incoming value is read:
 * order creation, payment result, page load state, VIP page data, a product to price, or the
 * subscribed product ids. Order creation shows a loading dialog and then launches the purchase on
 * the billing manager for the current platform. A successful payment confirms and acknowledges the
 * token, reloads payment clients, sends a subscribe analytics event and refreshes the ad store.
 * Each branch casts state unchecked and reads or writes the fragment's fields directly, so each
 * instance must be attached to a source of the matching type.
 */
package app.order

import app.model.PaymentOrder
import app.model.PaymentResult
import app.state.ComponentResource
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import util.ToastUtils
import util.errorMessage
import org.json.JSONObject
import com.obvevel.app.R
import com.xm.analytics.SensorsEvents
import group.deny.platform_google.payment.BillingPayment
import group.deny.platform_google.payment.GooglePaymentService
import group.mix.ad.manager.AdManagerRegistry
import vip.VipPage
import vip.VipProductWrapper

/**
 * Observer callbacks of [VipFragment]; [kind] selects which one runs.
 */
class VipPaymentHandler(
    val host: VipFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(state: Any?) {
        val fragment = host
        when (kind) {
            0 -> {
            val value = state as ComponentResource<PaymentOrder>
            when (value.state) {
                LoadingState -> {
                    fragment.loadingDialog.setMessage(fragment.getString(R.string.dialog_text_creating_order))
                    fragment.loadingDialog.show()
                }
                SuccessState -> {
                    value.data?.let { payment ->
                        fragment.loadingDialog.dismiss()
                        val manager =
                            fragment.payMethods[fragment._currPlatform]
                        // The order's id and skuId are passed to launchPurchase as its last two
                        // arguments; the two preceding arguments are null.
                        manager?.launchPurchase(
                            fragment.requireActivity(),
                            null,
                            null,
                            payment.id,
                            payment.skuId
                        )
                    }
                }
                is ErrorState -> {
                    fragment.loadingDialog.dismiss()
                    val context = fragment.requireContext()
                    val error = value.state as ErrorState
                    // The toast text is built from both the error code and the error message.
                    val message = context.errorMessage(error.code, error.message)
                    ToastUtils.show(fragment.requireContext(), message)
                }
                else -> {}
                }
            }
            1 -> {
            val value = state as ComponentResource<PaymentResult>
            fragment.run {
                when (value.state) {
                    LoadingState -> {
                        loadingDialog.show()
                    }
                    SuccessState -> {
                        value.data?.let {
                            val purchaseToken = it.purchaseToken
                            loadingDialog.dismiss()
                            ToastUtils.show(
                                requireContext(),
                                getString(R.string.vip_payment_open_success)
                            )
                            // The presenter confirms the token before the billing client
                            // acknowledges it; the cast throws if the manager is not a
                            // BillingPayment.
                            payMethods[_currPlatform]?.let { manager ->
                                presenter.confirmPurchase(purchaseToken)
                                (manager as BillingPayment).acknowledgePurchase(purchaseToken)
                            }

                            // Payment clients are reloaded after every successful result, even
                            // when no product is selected.
                            presenter.loadPaymentClient()
                            // The subscribe event is sent only while a product is selected.
                            selectedProduct?.let { product ->
                                val actualPrice = product.price
                                val orderSubjectNum = product.orderSubjectNum
                                val orderSubjectId = product.id
                                val orderSubjectDays = product.orderSubjectDays
                                val purchaseMethod = "googleplay"
                                val freeGain = false
                                val sourcePage = sourcePage

                                // With the discount fixed at zero, price_value and
                                // actual_price_value are equal; a product priced 4.99 sends 4.99
                                // for both and 0 as preferential_amount.
                                val preferentialAmount = 0f
                                val priceValue = actualPrice
                                // The source page and purchase method each go in under two keys,
                                // one camelCase and one snake_case.
                                val jsonObject = JSONObject().put("source", sourcePage).put("purchaseMethod", purchaseMethod).apply {
                                    put("free_gain", freeGain)
                                    put("price_value", priceValue)
                                    put("preferential_amount", preferentialAmount)
                                    put("actual_price_value", actualPrice)
                                    put("subscribe_cycle", orderSubjectNum)
                                    put("product_id", orderSubjectId)
                                    put("period", orderSubjectDays)

                                    put("purchase_method", purchaseMethod)
                                    put("source_page", sourcePage)
                                    // The dollar sign is escaped, so the key is literally
                                    // $is_first_time, and its value is always true.
                                    put("\$is_first_time", true)
                                }
                                // When sdkInstance is null, the event is silently dropped.
                                SensorsEvents.sdkInstance?.track(
                                    "subscribe",
                                    jsonObject
                                )
                            }
                            AdManagerRegistry.getStore().refresh()
                        }
                    }
                    is ErrorState -> {
                        loadingDialog.dismiss()
                        val context = requireContext()
                        val error = value.state as ErrorState
                        val message = context.errorMessage(error.code, error.message)
                        ToastUtils.show(requireContext(), message)
                    }
                    else -> {}
                    }
            }
        }
            2 -> {
            val value = state as ComponentResource<Any?>
            fragment.run {
                when (value.state) {
                    // Loading clears the state view, success shows the content and any ErrorState
                    // shows the error view.
                    LoadingState -> _stateHelper.clearState()
                    SuccessState -> _stateHelper.showContent()
                    is ErrorState -> _stateHelper.showError()
                    else -> {}
                }
            }
        }
            3 -> {
            val value = state as ComponentResource<VipPage>
            // Only SuccessState with non-null data is handled; loading and error states are
            // ignored for the page.
            if (value.state == SuccessState) {
            value.data?.let {
                fragment.vipInfo = it
                val detail = it.owner
                val products = it.productsAndPrivilege
                fragment.run {
                    // The owner's skuId, purchaseToken and opening are copied to userId, accountId
                    // and renewing.
                    userId = detail.skuId
                    accountId = detail.purchaseToken
                    renewing = detail.opening
                    val manager =
                        presenter.paymentClients[if (presenter.platforms.size == 1) presenter.platforms[0] else "googleplay"]
                    manager?.apply {
                        ((this as BillingPayment).delegate as GooglePaymentService).setAutoReconnect(true)
                    }
                    // rechargeCount is used as an index into rechargeList, so it must lie within
                    // the list; a value of 1 shows the second entry.
                    showPriceInfo(products.rechargeList[products.rechargeCount])
                    controller.setVipPage(
                        it,
                        getString(R.string.vip_rules_header)
                    )
                    // One vip_purchase_show event is sent per recharge entry.
                    products.rechargeList.forEach { vip ->
                        val (vipProduct) = vip
                        val productId = vipProduct.id
                        val purchaseValue = vipProduct.price
                        val exchangeType = subscribeCycles
                        val sourcePage = sourcePage
                        val bookId = skuList
                        val jsonObject = JSONObject().put("productId", productId).put("source", sourcePage).apply {
                            put("product_id", productId)
                            put("purchase_value", purchaseValue)
                            put("source_page", sourcePage)
                            // exchange_type and book_id are added only when their source values
                            // are non-null.
                            if (exchangeType != null) {
                                put("exchange_type", exchangeType)
                            }
                            if (bookId != null) {
                                put("book_id", bookId)
                            }
                        }
                        SensorsEvents.sdkInstance?.track(
                            "vip_purchase_show",
                            jsonObject
                        )
                    }
                }
            }
        }
        }
            4 -> {
            val value = state as VipProductWrapper
            // Kind 4 redraws the price section for the given product wrapper.
            fragment.showPriceInfo(value)
        }
            else -> {
            val value = state as List<String>
            fragment.run {
                // Clearing before addAll replaces the set, so ids missing from the new list are
                // dropped and an empty list leaves no subscribed ids.
                subscribedProductIds.clear()
                subscribedProductIds.addAll(value)
            }
        }
        }
    }
}
