package com.briveto.app.widgets

import android.content.Context
import android.util.AttributeSet
import app.home.epoxy.BannerHolder
import elritix.io.component.widget.BannerView

/** The store's top banner: a BannerView of recommended banners; a click hands on the banner. */
class RecommendBannerView(
    context: Context,
    attrs: AttributeSet?
) : BannerView(context, attrs) {

    /** The placeholder is named the default image here, and the error drawable the miss placeholder. */
    class RecommendBanner : Banner() {
        var defaultImage: Int
            get() = placeholderResId
            set(value) { placeholderResId = value }
        var missPlaceHolder: Int
            get() = errorDrawable
            set(value) { errorDrawable = value }
    }

    override val banner = RecommendBanner()

    @JvmName("setBanners")
    fun setData(list: List<BannerHolder>) {
        showPages(list)
    }

    override fun imageOf(page: Any): String = (page as BannerHolder).banner.img

    override fun operationOf(page: Any): Any? = (page as BannerHolder).banner
}
