/*
 * Fills each purchase product row with its name, a currency-prefixed price and an optional premium
 * line. It also shows a badge whose background colour is set per item. The adapter starts with an
 * empty list and gets its rows through BaseQuickAdapter.
 */
package com.evbetor.app.ui.billing

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.elritix.data.network.model.PurchaseProductModel as PurchaseProduct
import s0.j.a.e.e.m.u.b

class PurchaseConfigAdapter :
    BaseQuickAdapter<PurchaseProduct, BaseViewHolder>(R.layout.item_purchase_detail, ArrayList()) {
    override fun convert(holder: BaseViewHolder, item: PurchaseProduct) {
        // priceValue is divided by 100f, so 499 with "USD" shows "US$4.99"; any code other than
        // USD or CNY gets "$", and a blank premium leaves the prize text empty.
        holder.setText(R.id.item_product_name, item.name)
            .setText(
                R.id.item_product_price,
                (when (item.currencyCode) {
                    "USD" -> "US$"
                    "CNY" -> "CN¥"
                    else -> "$"
                } + item.priceValue / 100f)
            ).setText(
                R.id.item_product_prize,
                if (item.premium.isBlank()) "" else b.g2("赠送") + item.premium
            )
        val tv = holder.getView<TextView>(R.id.item_product_tips)
        // mutate() gives this row's background its own state, so recolouring does not spill onto
        // other rows built from the same resource; the layout must supply a GradientDrawable or
        // the cast fails.
        val gd = tv.background.mutate() as GradientDrawable

        if (item.badgeText.isNotEmpty()) {
            val color = if (item.badgeColor.isNotEmpty()) {
                // A badgeColor that Color.parseColor cannot read throws instead of falling back to
                // the accent colour.
                Color.parseColor(item.badgeColor)
            } else {
                ContextCompat.getColor(
                    mContext,
                    R.color.colorAccent
                )
            }
            gd.setColor(color)
            holder.setText(R.id.item_product_tips, item.badgeText)
                .setVisible(
                    R.id.item_product_tips,
                    true
                )
        } else {
            // Recycled rows are reset to the accent colour and a hidden, empty badge, so an
            // earlier item's badge never carries over.
            gd.setColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorAccent
                )
            )
            holder.setText(R.id.item_product_tips, "").setVisible(R.id.item_product_tips, false)
        }
    }
}
