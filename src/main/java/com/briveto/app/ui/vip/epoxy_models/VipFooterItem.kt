/*
 * Epoxy model for the VIP page's help text. bind turns helpTip4's markup into clickable spannable
 * text. When at least three products exist, it also fills helpTip1's price template from the first
 * three. getPriceText repeats the adapter's offer rule, so the footer and the cards quote the same
 * prices.
 */
package com.briveto.app.ui.vip.epoxy_models

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import app.binding.HelpTipsBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.obvevel.app.R
import com.briveto.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import links.LinkClickListener
import text.markup.RichTextParser
import pricing.formatPrice
import vip.VipProductWrapper

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class VipFooterItem : ViewBindingEpoxyModelWithHolder<HelpTipsBinding>() {

    @EpoxyAttribute
    lateinit var rechargeList: List<VipProductWrapper>

    /**
     * Parses helpTip4's original layout text (kept in its tag) as markup and replaces its text with the built spannable.
     * LinkMovementMethod makes its links clickable.
     */
    override fun HelpTipsBinding.bind() {
        val helpTip4 = this.helpTip4
        // The tag keeps the layout's markup from the first bind, since later binds find the text
        // already replaced by the spannable.
        val html4 = (helpTip4.tag as? String) ?: helpTip4.text.toString().also { helpTip4.tag = it }
        val parser4 = RichTextParser(html4)
        parser4.parse()
        parser4.listener = LinkClickListener(this, 1)
        helpTip4.movementMethod = LinkMovementMethod.getInstance()
        helpTip4.text = RichTextParser.buildSpannable(parser4, root.context)
        // With fewer than three products, helpTip1 keeps whatever text it had.
        if (rechargeList.isNotEmpty() && rechargeList.size >= 3) {
            // Six format arguments: for each of the first three products, its shown price and then
            // its full price.
            val items = arrayOfNulls<Any>(6)
            val item1 = rechargeList[0]
            val item2 = rechargeList[1]
            val item3 = rechargeList[2]
            with(helpTip1) {
                items[0] = getPriceText(item1, false)
                items[1] = getPriceText(item1, true)
                items[2] = getPriceText(item2, false)
                items[3] = getPriceText(item2, true)
                items[4] = getPriceText(item3, false)
                items[5] = getPriceText(item3, true)
                text = context.getString(R.string.vip_tip1_lm, *items)
            }
        }
    }

    /**
     * ignoreDisCount true always gives the full SKU price; false gives the first offer's price
     * under the same four conditions VipTopAdapter checks. Without a SKU, the recharge price is
     * formatted in its own currency.
     */
    private fun getPriceText(wrapper: VipProductWrapper, ignoreDisCount: Boolean): String {
        val skuItem = wrapper.skuItem
        val rechargeItem = wrapper.vipRecharge
        if (skuItem != null) {
            return if (skuItem.introductory && rechargeItem.isFirstMonth
                && skuItem.offers.isNotEmpty() && !rechargeItem.isOpen && !ignoreDisCount
            ) {
                skuItem.offers[0].price
            } else {
                skuItem.price
            }
        } else {
            val payPrice = rechargeItem.price
            val orderCurrency = rechargeItem.currency
            return payPrice.formatPrice(orderCurrency)
        }
    }
}
