package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.SimpleEpoxyController

/**
 * <p>文件描述：Epoxy - Carousel<p>
 */
class CarouselNoSnap @JvmOverloads  constructor(context: Context) : Carousel(context) {
    var decoration: RecyclerView.ItemDecoration? = null
    private var snapEnabled = false
    /** Set by CarouselNoSnapModel: after each bind the row scrolls back to its first item. */
    var scrollToEnabled = false
    /** EpoxyRecyclerView keeps its controller private: the one setModels uses is kept here too. */
    private var modelsController: SimpleEpoxyController? = null

    /** The model's decoration; CarouselNoSnapModel puts it on the list after each bind. */
    fun setItemDecoration(itemDecoration: RecyclerView.ItemDecoration?) {
        decoration = itemDecoration
    }

    fun getController(): EpoxyController? = modelsController

    override fun setModels(models: List<EpoxyModel<*>>) {
        // EpoxyRecyclerView.setModels reuses a SimpleEpoxyController already set.
        if (modelsController == null) {
            modelsController = SimpleEpoxyController().also { setController(it) }
        }
        super.setModels(models)
    }

    override fun clear() {
        super.clear()
        modelsController = null
    }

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
