package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

/**
 * <p>文件描述：Epoxy - Carousel<p>
 */
class CarouselNoSnap @JvmOverloads  constructor(context: Context) : Carousel(context) {
    var itemDecoration: RecyclerView.ItemDecoration? = null
    private var snapEnabled = false

    companion object {
        const val ITEM_TYPE = 0
    }

    /**
     * Returning null tells Carousel not to attach a snap helper, so the row scrolls freely.
     */
    override fun getSnapHelperFactory(): Nothing? {
        return null
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context, HORIZONTAL, false)
    }
}
