/*
 * Handles three kinds of click on the VIP page, chosen by the integer action: 0 closes the hosting
 * activity, 1 checks the preconditions for a subscription purchase and then starts it, and any
 * other value clears the status layout, drops the presenter's subscriptions and retries loading.
 * The purchase path reads and writes state on VipFragment (purchasing, selectedProduct,
 * restoredTokens, accountId, userId). Each rejected precondition shows a tips dialog and resets
 * purchasing. Whatever branch runs, the click is then reported to the Sensors auto-track helper.
 */
package app.order

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.xm.analytics.SensorsEvents
import org.json.JSONObject

class VipClickListener(val fragment: VipFragment , val action : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> fragment.requireActivity().finish()
            1 -> run {
                // purchasing acts as a re-entry guard, so a second tap while a purchase is in
                // flight does nothing; each early-return dialog below sets it back to false so the
                // button works again.
                if (fragment.purchasing) {
                    return@run
                }
                // If the page data or VIP info has not been loaded yet, this returns before
                // purchasing is set, so the button stays usable.
                val pageData = fragment.pageData ?: return@run
                val vipPage = fragment.vipInfo ?: return@run
                fragment.purchasing = true
                val skuItem = pageData.skuItem
                skuItem?.currency
                val rechargeInfo = pageData.vipRecharge
                val vipInfo = vipPage.owner
                val tokens = fragment.restoredTokens
                // selectedProduct is set before any check runs, so it keeps the tapped product
                // even when a later check rejects the purchase.
                fragment.selectedProduct = rechargeInfo
                val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable( fragment.requireContext() , GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
                // isGooglePlayServicesAvailable returns ConnectionResult.SUCCESS (0) only when
                // Play services are usable; any other code refuses the purchase.
                if (code != 0) {
                    AlertDialog.Builder(fragment.requireContext()).apply {
                        setMessage(R.string.vip_payment_not_support_google_play)
                        setPositiveButton(fragment.getString(R.string.vip_dialog_button_confirm), null)
                        setTitle(R.string.tips)
                    }.create().show()
                    fragment.purchasing = false
                    return@run
                }
                // A subscription that is already open on the "ios" platform blocks buying here.
                if (vipInfo.opening && vipInfo.platform == "ios") {
                    AlertDialog.Builder(fragment.requireContext()).apply {
                        setMessage(R.string.vip_subs_on_ios_tips)
                        setPositiveButton(fragment.getString(R.string.vip_dialog_button_confirm), null)
                        setTitle(R.string.tips)
                    }.create().show()
                    fragment.purchasing = false
                    return@run
                }
                // When restored tokens exist, fragment.accountId must appear among them; otherwise
                // the different-account message is shown.
                if (tokens.isNotEmpty()) {
                    if (!tokens.contains(fragment.accountId)) {
                        AlertDialog.Builder(fragment.requireContext()).apply {
                            setMessage(R.string.vip_dialog_text_different_account)
                            setPositiveButton(fragment.getString(R.string.vip_dialog_button_confirm), null)
                            setTitle(R.string.tips)
                        }.create().show()
                        fragment.purchasing = false
                        return@run
                    }
                }
                // An open subscription with no restored tokens at all is reported as a different
                // Google Play account.
                if (vipInfo.opening && tokens.isEmpty()) {
                    AlertDialog.Builder(fragment.requireContext()).apply {
                        setMessage(R.string.vip_dialog_text_different_google_play_account)
                        setPositiveButton(fragment.getString(R.string.vip_dialog_button_confirm), null)
                        setTitle(R.string.tips)
                    }.create().show()
                    fragment.purchasing = false
                    return@run
                }
                // The purchase proceeds when no subscription is open, or when the product id
                // differs from userId; for example, with opening false it always proceeds.
                if (!vipInfo.opening || rechargeInfo.id != fragment.userId) {
                    val desc = fragment.getString(R.string.dialog_text_purchasing)
                    fragment.loadingDialog.setMessage(desc)
                    fragment.loadingDialog.show()
                    // While renewing with a matching account, the purchase is launched directly
                    // through the handler registered for the current platform; otherwise the
                    // presenter creates an order first.
                    if (fragment.renewing && tokens.contains(fragment.accountId)) {
                        val method = fragment.payMethods[fragment._currPlatform]
                        if (method != null) {
                            method.launchPurchase(fragment.requireActivity(), fragment.userId, fragment.accountId, skuId = rechargeInfo.id)
                        }
                    } else {
                        val googlePay = fragment.presenter
                        googlePay.createOrder(rechargeInfo.id, fragment._currPlatform)
                    }
                    val selectedProduct = fragment.selectedProduct
                    if (selectedProduct != null) {
                        val price = selectedProduct.price
                        val sourcePage = fragment.sourcePage
                        val cycle = selectedProduct.orderSubjectNum
                        val productId = selectedProduct.id
                        val time = selectedProduct.orderSubjectDays
                        // The discount is fixed at 0.0, so the list price and the actual price are
                        // reported with the same value.
                        val jSONObject = JSONObject()
                        jSONObject.put("source_page", sourcePage)
                        jSONObject.put("price_value", price)
                        jSONObject.put("preferential_amount", 0.0f)
                        jSONObject.put("actual_price_value", price)
                        jSONObject.put("subscribe_cycle", cycle)
                        jSONObject.put("product_id", productId)
                        jSONObject.put("period", time)
                        jSONObject.put("purchase_method", "googleplay")
                        jSONObject.put("\$is_first_time", true)
                        val sdkInstance = SensorsEvents.sdkInstance
                        sdkInstance?.track("init_subscribe", jSONObject)
                    }
                }
            }
            else -> {
                // Reached with action 2, the code that VipFragment passes to the retry button of
                // the status layout.
                fragment._stateHelper.clearState()
                fragment.presenter.disposables.clear()
                fragment.presenter.retry()
            }
        }
        // This runs for every action, including the early returns above, because return@run only
        // leaves the run block.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
