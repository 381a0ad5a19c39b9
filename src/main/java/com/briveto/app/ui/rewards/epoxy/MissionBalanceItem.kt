/*
 * Header card showing the mission balance and progress toward data.exchange.price, with a
 * highlighted background once the balance reaches the price; taps go to exchangeListener. Set data
 * before bind.
 */
package com.briveto.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.MissionBalanceHolder
import com.obvevel.app.R
import app.reward.MissionHeader

class MissionBalanceItem @JvmOverloads constructor(
    context: Context
) :
    FrameLayout(context, null, 0) {

    private val binding: MissionBalanceHolder by lazy {
        MissionBalanceHolder.inflate(LayoutInflater.from(context), this, true)
    }
    lateinit var data: MissionHeader
    var exchangeListener: (() -> Unit)? = null

    fun bind() {
        binding.balanceText.text = "${data.balance}"
        binding.exchangeText.text = data.exchange.desc
        // Max comes before progress, since ProgressBar clamps progress to its current max.
        binding.progressBar.max = data.exchange.price
        binding.progressBar.progress = data.balance

        // A balance of 100 against a price of 100 already picks the highlighted drawable.
        binding.exchangeLayout.background = if (data.balance >= data.exchange.price) {
            ContextCompat.getDrawable(context, R.drawable.bg_mission_header_exchange)
        } else {
            ContextCompat.getDrawable(context, R.drawable.bg_white_corner_16)
        }
        binding.exchangeLayout.setOnClickListener {
            exchangeListener?.invoke()
        }
    }
}
