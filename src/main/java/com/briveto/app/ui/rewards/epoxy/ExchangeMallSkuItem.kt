/*
 * Renders one exchange offer from daily. If balance covers its price, an action button shows;
 * otherwise a progress bar tracks balance against price. Set daily and balance before bind,
 * because daily is lateinit.
 */
package com.briveto.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.SkuItemBinding
import com.obvevel.app.R
import app.model.ExchangeData

class ExchangeMallSkuItem @JvmOverloads constructor(context: Context) :
    FrameLayout(context, null, 0) {
    private val binding: SkuItemBinding by lazy {
        SkuItemBinding.inflate(LayoutInflater.from(context), this, true)
    }
    var balance: Int = 0

    var readListener: (() -> Unit)? = null
    var exchangeListener: ((ExchangeData) -> Unit)? = null

    lateinit var daily: ExchangeData
    fun bind() {
        binding.skuDesc.text = daily.subTitle
        binding.skuTitle.text = daily.title
        binding.skuPrice.text = "${daily.price}"
        // Equal counts as affordable: a balance of 50 with a price of 50 shows the action.
        if (balance >= daily.price) {
            binding.skuAction.apply {
                visibility = VISIBLE
            }
            binding.progressLayout.visibility = GONE
            // Only the label depends on type; both labels lead to the same exchangeListener call.
            if (daily.type == 1) {
                binding.skuAction.text =
                    ContextCompat.getString(context, R.string.mission_read_title)
            } else {
                binding.skuAction.text =
                    ContextCompat.getString(context, R.string.exchange_sku_action)
            }
        } else {
            binding.skuAction.visibility = GONE

            binding.progressLayout.visibility = VISIBLE
            binding.skuProgressDesc.text = "$balance/${daily.price}"
            // Max goes first because ProgressBar clamps progress to its current max; a balance of
            // 30 and a price of 50 reads 30/50.
            binding.skuProgress.max = daily.price
            binding.skuProgress.progress = balance
        }
        binding.skuAction.setOnClickListener {
            exchangeListener?.invoke(daily)
        }
    }
}
