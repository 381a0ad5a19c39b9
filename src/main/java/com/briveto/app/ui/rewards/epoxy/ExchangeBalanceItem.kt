/*
 * Shows a coin balance and forwards taps on its exchange control to getCoinsListener; set the
 * fields, then call bind.
 */
package com.briveto.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ExchangeCardBinding

class ExchangeBalanceItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Inflated only on first access, so the card stays empty until bind runs.
     */
    private val binding: ExchangeCardBinding by lazy {
        ExchangeCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var getCoinsListener: (() -> Unit)? = null

    var balance: Int = 0

    fun bind() {
        binding.balance.text = balance.toString()
        binding.exchange.setOnClickListener {
            getCoinsListener?.invoke()
        }
    }
}
