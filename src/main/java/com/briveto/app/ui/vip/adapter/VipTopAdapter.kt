/*
 * Binds subscription product cards. convert takes one of three pricing paths: an introductory
 * offer from a store SKU, a SKU at full price, or the recharge record alone when no SKU is
 * attached. Each path yields a headline price and a per-day price. The per-day price is a total
 * split across orderSubjectDays to two decimals, rounded down. The owner sets selectedPosition and
 * must notify the adapter so convert runs again.
 */
package com.briveto.app.ui.vip.adapter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import pricing.formatPrice
import java.math.BigDecimal
import java.math.RoundingMode
import vip.VipProductWrapper

class VipTopAdapter(layoutId: Int) :
    BaseQuickAdapter<VipProductWrapper, BaseViewHolder>(layoutId) {

    /**
     * Index of the card drawn as selected; 0 selects the first card until the owner changes it.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: VipProductWrapper) {
        val vipSkuDiscount = helper.getView<TextView>(R.id.vip_sku_discount)
        val vipOriginPrice = helper.getView<TextView>(R.id.tv_vip_origin_price)
        val skuItem = item.skuItem
        val rechargeItem = item.vipRecharge
        var orderPrice: String
        var vipPrice: String
        val payPrice = rechargeItem.price
        val materialDays = item.vipRecharge.orderSubjectDays
        if (skuItem != null) {
            val microsPrice = skuItem.microsPrice
            val price = skuItem.price
            val currency = skuItem.currency
            val offers = skuItem.offers
            // The offer path needs all four conditions: an introductory SKU, a first-month record,
            // at least one offer, and isOpen false; otherwise the full-price path runs.
            if (skuItem.introductory && item.vipRecharge.isFirstMonth && offers.isNotEmpty() && !rechargeItem.isOpen
            ) {
                vipSkuDiscount.visibility = View.VISIBLE
                vipOriginPrice.visibility = View.VISIBLE
                vipOriginPrice.text = price
                vipOriginPrice.paintFlags = vipOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // The saving is the full micros minus the first offer's micros, then whole units:
                // 9_990_000 - 4_990_000 = 5_000_000, which gives 5.
                val discount = microsPrice - offers[0].microsPrice
                val dis: Long = discount / 1_000_000
                vipSkuDiscount.text =
                    mContext.getString(R.string.vip_item_product_discount, dis.toFloat().formatPrice(currency))

                // mutate() keeps the recolour off other views that share this drawable; a
                // badgeColor that Color.parseColor cannot read throws IllegalArgumentException.
                vipSkuDiscount.background?.mutate()?.let { background ->
                    if (background is GradientDrawable && rechargeItem.badgeColor.isNotBlank()) {
                        background.setColor(Color.parseColor(rechargeItem.badgeColor))
                    }
                    vipSkuDiscount.background = background
                }
                val orderOfferPrice = offers[0].microsPrice
                // Long division drops the fraction before the day split: 29_990_000 micros give
                // 29, and 29 over 30 days rounds down to 0.96. Zero days makes divide throw
                // ArithmeticException.
                val bt_total = BigDecimal((orderOfferPrice / 1_000_000).toString())
                orderPrice = bt_total.divide(
                    BigDecimal(materialDays.toString()),
                    2,
                    RoundingMode.DOWN
                ).toFloat().formatPrice(currency)
                vipPrice = offers[0].price
            } else {
                vipSkuDiscount.visibility = View.GONE
                vipOriginPrice.visibility = View.GONE

                val orderCurrency = currency
                val curOrderPrice = microsPrice
                val bt_total = BigDecimal((curOrderPrice / 1_000_000).toString())
                orderPrice = bt_total.divide(
                    BigDecimal(materialDays.toString()),
                    2,
                    RoundingMode.DOWN
                ).toFloat().formatPrice(orderCurrency)
                vipPrice = skuItem.price

            }

        } else {
            vipSkuDiscount.visibility = View.GONE
            vipOriginPrice.visibility = View.GONE
            val orderCurrency = rechargeItem.currency
            // Without a SKU, the recharge price as a Long is split by days: 30 over 7 gives 4.28.
            orderPrice = (BigDecimal(payPrice.toLong().toString()).divide(
                BigDecimal(materialDays.toString()),
                2,
                RoundingMode.DOWN
            )).toFloat().formatPrice(orderCurrency)
            vipPrice = payPrice.formatPrice(orderCurrency)

        }
        helper.setText(R.id.tv_title, rechargeItem.title)
            .setText(R.id.tv_vip_price, vipPrice)
            .setText(
                R.id.tv_day_price,
                mContext.getString(R.string.vip_item_product_day_holder, orderPrice)
            )

        // Assigning flags replaces every paint flag with strike-through alone, which clears
        // anti-aliasing, so the next line turns it back on; this runs for every row, whether the
        // label is hidden or not.
        helper.getView<TextView>(R.id.tv_vip_origin_price).paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG
        helper.getView<TextView>(R.id.tv_vip_origin_price).paint.isAntiAlias = true
        // Only the card whose adapter position equals selectedPosition is marked selected.
        helper.getView<ConstraintLayout>(R.id.vip_price_card)
            .isSelected = helper.layoutPosition == selectedPosition
    }

    companion object {

        /**
         * Same day split as convert, applied to a raw amount: 100 over 30 days gives 3.33; zero
         * days throws ArithmeticException.
         */
        fun computeRatio(materialDays: Int, amount: Long): Float {
            val bt_total = BigDecimal(amount.toString())
            val ratio = bt_total.divide(
                BigDecimal(materialDays.toString()),
                2,
                RoundingMode.DOWN
            )
            return ratio.toFloat()
        }
    }
}
