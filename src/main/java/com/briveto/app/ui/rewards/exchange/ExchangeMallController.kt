/*
 * Epoxy controller that turns an ExchangeMallList into rows: a balance header, one row per
 * exchange entry, and a trailing wait-more row. setupData stores the list and requests a build.
 * The row callbacks read the controller's listener fields at click time, so listeners set or
 * cleared after a build still apply. release empties data and listeners.
 */
package com.briveto.app.ui.rewards.exchange

import com.airbnb.epoxy.EpoxyController
import app.epoxy.ExchangeBalanceItemModel
import app.epoxy.ExchangeMallSkuItemModel
import app.epoxy.ExchangeWaitMoreItemModel
import app.model.ExchangeData
import app.model.ExchangeMallList

internal class ExchangeMallController : EpoxyController() {

    private var data: ExchangeMallList? = null

    var getCoinsListener: (() -> Unit)? = null

    var readListener: (() -> Unit)? = null

    var exchangeListener: ((ExchangeData) -> Unit)? = null

    override fun buildModels() {
        // A local copy lets the null check smart-cast the mutable field.
        val data = this.data
        if (data != null) {
            val exchangeList = data.exchangeList
            val voucherBalance = data.voucherBalance
            add(
                ExchangeBalanceItemModel()
                    .id("balance")
                    .balance(voucherBalance)
                    .getCoinsListener { getCoinsListener?.invoke() }
            )
            if (exchangeList.isNotEmpty()) {
                for (model in exchangeList) {
                    add(
                        ExchangeMallSkuItemModel()
                            .id("exchangeMallSkuItem ${model.id}")
                            .exchangeMallSkuItem(model)
                            .balance(voucherBalance)
                            .exchangeListener { exchangeListener?.invoke(it!!) }
                            .readListener { readListener?.invoke() }
                    )
                }
            }
        }

        // Added even when data is null, so before the first setupData, or after release, the list
        // holds only this row.
        add(
            ExchangeWaitMoreItemModel()
                .id("waitMore")
        )
    }

    fun setupData(data: ExchangeMallList) {
        this.data = data
        if (this.data != null) requestModelBuild()
    }

    fun release() {
        data = null
        getCoinsListener = null
        readListener = null
        exchangeListener = null
    }

    companion object {
        /**
         * A tap on an offer of the mall: the page's exchange listener gets it.
         */
        @JvmStatic
        fun onExchangeItemClick(controller: ExchangeMallController, item: ExchangeData) {
            controller.exchangeListener?.invoke(item)
        }
    }
}
