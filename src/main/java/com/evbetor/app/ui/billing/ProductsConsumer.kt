package com.evbetor.app.ui.billing

import android.view.View
import com.bumptech.glide.Glide
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.evbetor.app.widget.EmptyViewPay
import io.reactivex.functions.Consumer

/**
 * Shows the products in the pay page's list, and its banner (a tap opens the banner's link) when there is one.
 */
class ProductsConsumer(private val fragment: GooglePlayFragment) : Consumer<PurchaseWithBannerModel> {
    override fun accept(model: PurchaseWithBannerModel) {
        fragment.mSkuAdapter.setNewData(model.data)
        if (model.data.isEmpty()) fragment.mEmptyView.setStatus(EmptyViewPay.Status.EMPTY, 0, "")
        val banner = model.banner
        fragment.cardGroup.visibility = if (banner == null) View.GONE else View.VISIBLE
        fragment.actionUrl = banner?.link.orEmpty()
        if (banner != null && banner.image.isNotEmpty()) {
            Glide.with(fragment).load(banner.image).into(fragment.mBannerImageView)
        }
    }
}
