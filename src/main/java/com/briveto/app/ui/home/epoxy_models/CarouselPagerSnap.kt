/*
 * An Epoxy carousel that snaps one page per fling, with setters its model can use for background
 * drawable, background color, side margins and span count.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper

/**
 * <p>文件描述：Epoxy - Carousel<p>
 */
class CarouselPagerSnap @JvmOverloads  constructor(context: Context) : Carousel(context) {
    var itemDecoration: RecyclerView.ItemDecoration? = null
    private var pagerSnapEnabled  = false

    companion object {
        const val ITEM_TYPE = 0
    }
    /**
     * Carousel attaches the helper this factory builds, so scrolling settles on one item at a
     * time.
     */
    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory {
        return object : Carousel.SnapHelperFactory() {
            override fun buildSnapHelper(context: Context?): SnapHelper = PagerSnapHelper()
        }
    }

    fun setBackgroundDrawableId(drawableId: Int?) {
        // A null id leaves the background unchanged.
        drawableId?.let {
            background = ContextCompat.getDrawable(context, it)
        }
    }
    fun setHorizonMargin(margin: Int) {
        // Applied only when the parent gave FrameLayout params; otherwise, including null params,
        // nothing changes.
        if (layoutParams is FrameLayout.LayoutParams) {
            (layoutParams as FrameLayout.LayoutParams).setMargins(margin, 0, margin, 0)
        }
    }

    fun setRootBackgroundColor(color:Int){
        // -1 means keep the current background.
        if (color != -1) {
            setBackgroundColor(color)
        }
    }
    /**
     * The setter's JVM name is changed so it does not clash with setSpanCount(Int) below.
     */
    @set:JvmName("assignSpanCount") var spanCount = 0

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }
}
