/*
 * Builds the Epoxy models for the VIP page. setVipPage stores the page, the rules header text and
 * a snapshot of the privileges, then requests a build. buildModels adds the account header, the
 * SKU header and, when offer packs exist, an offer pager, followed by the rules title and the
 * footer. The title and footer are added even before any page is set. selectOfferPack forwards a
 * chosen pack to offerPackSelectListener.
 */
package com.briveto.app.ui.vip

import app.channel.recommend.DispatchFunction
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyController
import com.briveto.app.ui.rewards.RewardsDispatcher
import com.briveto.app.ui.vip.epoxy_models.VipFooterItem_
import com.briveto.app.ui.vip.epoxy_models.VipHeaderItem_
import com.briveto.app.ui.vip.epoxy_models.VipSkuHeaderItem_
import com.briveto.app.ui.vip.epoxy_models.VipTitleItem_
import app.model.MemberPrivilege
import app.vip.models.VipTopViewPagerItemModel
import vip.VipPage
import vip.VipProductWrapper

class VipController : EpoxyController() {
    /**
     * Stays null until setVipPage is called; while it is null, a build adds only the title and a
     * footer with an empty offer list.
     */
    private var _vipPage: VipPage? = null

    var offerPackSelectListener: ((VipProductWrapper) -> Unit)? = null

    /**
     * Replaced in setVipPage by a copy of the page's privileges.
     */
    private var _memberPrivilege: List<MemberPrivilege> = ArrayList()

    /**
     * Empty until setVipPage, so a build that runs earlier shows a title with no text.
     */
    private var rulesHeaderText: String = ""

    /**
     * A single callback instance is reused for every model's span size.
     */
    private val defaultSpanSize: EpoxyModel.SpanSizeOverrideCallback = DispatchFunction(6)

    override fun buildModels() {
        // Reading the field once keeps the page fixed for the whole block, even though the field
        // is mutable.
        val vipPage = _vipPage
        if (vipPage != null) {
            val userPackInfo = vipPage.productsAndPrivilege
            val headerItem = VipHeaderItem_()
            headerItem.withDefaultId()
            val vipAccountInfo = vipPage.owner
            // Epoxy checks that a model is not changed after being added, so every field is set
            // before add.
            headerItem.owner = vipAccountInfo
            val memberPrivilege = _memberPrivilege
            headerItem.memberPrivilege = memberPrivilege
            headerItem.spanSizeOverride(defaultSpanSize)
            add(headerItem)
            val skuHeaderItem = VipSkuHeaderItem_()
            skuHeaderItem.withDefaultId()
            skuHeaderItem.spanSizeOverride(defaultSpanSize)
            add(skuHeaderItem)
            val topOfferPacks = userPackInfo.rechargeList
            // The offer pager is only shown when there are offer packs.
            if (!topOfferPacks.isEmpty()) {
                val pagerItem = VipTopViewPagerItemModel()
                pagerItem.withDefaultId()
                pagerItem.assignedFlags.set(1)
                pagerItem.rechargeList = topOfferPacks
                val rechargeCount = userPackInfo.rechargeCount
                // rechargeCount from the page is passed on unchanged as the pager's initially
                // selected index.
                pagerItem.defaultSelectIndex = rechargeCount
                val selectListener = RewardsDispatcher(this, 28)
                pagerItem.selectListener = selectListener
                pagerItem.spanSizeOverride(defaultSpanSize)
                add(pagerItem)
            }
        }
        // The title and footer are added on every build, whether or not a page has been set.
        val rulesHeaderText = this.rulesHeaderText
        val titleItem = VipTitleItem_(rulesHeaderText)
        titleItem.withDefaultId()
        titleItem.spanSizeOverride(defaultSpanSize)
        add(titleItem)
        val footerItem = VipFooterItem_()
        footerItem.withDefaultId()
        val userPackInfo = _vipPage?.productsAndPrivilege
        // Without a page, the footer receives an empty list instead of null.
        val footerOfferPacks = if (userPackInfo != null) userPackInfo.rechargeList else emptyList()
        footerItem.rechargeList = footerOfferPacks
        footerItem.spanSizeOverride(defaultSpanSize)
        add(footerItem)
    }

    fun setVipPage(newData: VipPage, rulesHeaderText: String) {
        _vipPage = newData
        this.rulesHeaderText = rulesHeaderText
        // toList takes a snapshot, so later changes to the page's list do not reach models that
        // were built from it.
        _memberPrivilege = newData.memberPrivilege.toList()
        // This only schedules buildModels; the new data appears once Epoxy runs the build.
        requestModelBuild()
    }

    companion object {
        @JvmStatic
        fun computeSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
            // Ignores the total, the position and the item count and returns the fixed size below
            // for every row.
            return fixedSpanSize(totalSpanCount, position, itemCount)
        }

        private fun notifyOfferPackSelected(controller: VipController, offerPack: VipProductWrapper?): Unit {
            val offerPackSelectListener = controller.offerPackSelectListener
            if (offerPackSelectListener != null) {
                // When a listener is set, a null pack throws here; when no listener is set, a null
                // pack is simply ignored.
                offerPackSelectListener.invoke(offerPack!!)
            }
            return Unit
        }

        @JvmStatic
        fun selectOfferPack(controller: VipController, offerPack: VipProductWrapper?): Unit {
            // Public entry point that delivers a chosen offer pack to the controller's listener.
            return notifyOfferPackSelected(controller, offerPack)
        }

        // Every model spans four columns.
        private fun fixedSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
            return 4
        }
    }
}
