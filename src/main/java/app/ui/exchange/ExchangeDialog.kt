/*
 * Shows a non-cancellable dialog that offers to trade coins for a feature or to buy more coins.
 * The offer and balance come from setExchangeData, and notEnoughCoins is derived from them.
 * setupViews draws that state and wires the buttons to the caller's callbacks. updateCoinCount
 * recomputes the flag and redraws. setExchangeData must run before the view is set up, because
 * refreshViews returns early without data. onDestroyView clears the data and every callback.
 */
package app.ui.exchange

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseDialogFragment
import app.binding.ExchangeDialogBinding
import di.ExchangeData
import androidx.viewbinding.ViewBinding

@SensorsDataIgnoreTrackAppViewScreen
class ExchangeDialog : BaseDialogFragment<ExchangeDialogBinding>() {

    /**
     * While this is null, refreshViews and the exchange button do nothing.
     */
    @JvmField
    var exchangeData: ExchangeData? = null
    @JvmField
    var coinCount = 0
    /**
     * Only setExchangeData and updateCoinCount recompute this flag from coinCount; writing the
     * public fields directly skips that.
     */
    @JvmField
    var notEnoughCoins = false

    /**
     * Both call sites pass 10 to the purchase callback, while the exchange callback receives the
     * offer's requiredCoins.
     */
    var onPurchaseCallback: ((Int) -> Unit)? = null
    var onExchangeCallback: ((Int) -> Unit)? = null
    var onCloseCallback: (() -> Unit)? = null

    override fun setupViews() {
        refreshViews()
        binding!!.close.setOnClickListener {
            // The dialog is dismissed before the close callback runs.
            dismissAllowingStateLoss()
            onCloseCallback?.invoke()
        }
        binding!!.exchangeButton.setOnClickListener {
            val exchangeData = exchangeData
            if (exchangeData != null) {
                // When coins are short, the same button opens the purchase flow instead of
                // exchanging.
                if (notEnoughCoins) {
                    onPurchaseCallback?.invoke(10)
                } else {
                    onExchangeCallback?.invoke(exchangeData.requiredCoins)
                }
            }
        }
        binding!!.exchangeVipTip.setOnClickListener {
            onPurchaseCallback?.invoke(10)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ExchangeDialogBinding {
        return ExchangeDialogBinding.bind(
            inflater.inflate(
                R.layout.dialog_exchange_frag,
                container,
                false
            )
        )
    }

    /**
     * Uses binding!!, so it may only run while the view is bound.
     */
    fun updateButtonText() {
        exchangeData?.apply {
            if (notEnoughCoins) {
                binding!!.exchangeButton.text = requireContext().getString(R.string.exchange_dialog_get_coins)
            } else {
                binding!!.exchangeButton.text =
                    requireContext().getString(R.string.exchange_dialog_price, requiredCoins)
            }
        }
    }

    /**
     * Example: currentCoins 30 and requiredCoins 50 set the flag to true, while 50 and 50 set it
     * to false because an equal balance is enough. Views are not redrawn here.
     */
    fun setExchangeData(exchangeData: ExchangeData) {
        this.exchangeData = exchangeData
        coinCount = exchangeData.currentCoins
        notEnoughCoins = coinCount < exchangeData.requiredCoins
    }

    fun refreshViews() {
        val exchangeData = exchangeData ?: return
        val adFreeData = exchangeData.adFreeExchangeData
        val requiredCoins = exchangeData.requiredCoins
        binding!!.apply {
            exchangeVipTip.isVisible = !exchangeData.isVip
            exchangeSubTitle.isVisible = notEnoughCoins
            balanceProgress.isVisible = notEnoughCoins
            balanceProgressText.isVisible = notEnoughCoins
            // With 30 of 50 coins this shows "30/50", and the subtitle asks for 20 more. When
            // coins suffice, the subtitle still gets a zero or negative count but stays hidden.
            balanceProgressText.text = "$coinCount/${requiredCoins}"
            balanceProgress.max = requiredCoins
            balanceProgress.progress = coinCount
            exchangeSubTitle.text =
                requireContext().getString(R.string.exchange_dialog_need_coins, requiredCoins - coinCount)
        }
        // Exchange types: 1 download, 2 auto read, 4 ad free.
        when (exchangeData.exchangeType) {
            1 -> {
                binding!!.exchangeVipTip.text =
                    requireContext().getString(R.string.exchange_dialog_download_vip_tip)
                binding!!.exchangeTitle.text =
                    requireContext().getString(R.string.exchange_dialog_download_title, exchangeData.title)
                updateButtonText()
            }
            2 -> {
                binding!!.exchangeVipTip.text =
                    requireContext().getString(R.string.exchange_dialog_auto_read_vip_tip)
                binding!!.exchangeTitle.text =
                    requireContext().getString(R.string.exchange_dialog_auto_read_title)
                updateButtonText()
            }
            // Type 4 sets the button text from adFreeData's price rather than requiredCoins, and
            // its title is null when adFreeData is absent. Any other type leaves the tip, title
            // and button text unchanged.
            4 -> {
                binding!!.exchangeVipTip.text = requireContext().getString(R.string.exchange_dialog_ad_free_vip_tip)
                if (notEnoughCoins) {
                    binding!!.exchangeButton.text = requireContext().getString(R.string.exchange_dialog_get_coins)
                } else {
                    binding!!.exchangeButton.text =
                        requireContext().getString(R.string.exchange_dialog_ad_free, adFreeData?.price)
                }
                binding!!.exchangeTitle.text = adFreeData?.title
            }
        }
    }

    /**
     * coinCount is stored even without data, but the flag is recomputed only when exchangeData is
     * present.
     */
    fun updateCoinCount(coins: Int) {
        coinCount = coins
        exchangeData?.apply {
            notEnoughCoins = coinCount < requiredCoins
        }
        refreshViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the data and callbacks means a dialog kept after its view is destroyed no
        // longer reaches the caller.
        exchangeData = null
        onCloseCallback = null
        onExchangeCallback = null
        onPurchaseCallback = null
    }

    override fun onStart() {
        super.onStart()
        val dm = requireContext().resources.displayMetrics
        dialog?.window?.let { window ->
            window.setLayout((dm.widthPixels * 0.853f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Back presses and outside touches are ignored, so the dialog is closed from its own close
        // button.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }
}
