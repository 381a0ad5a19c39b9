/*
 * Shows a horizontal row of channel entries backed by ChannelAdapter. inflateChannels builds the
 * binding lazily, adds the layout and wires the RecyclerView to the adapter. refresh() then
 * re-registers the item touch listener and pushes recommend.channels into the adapter, so
 * recommend must be assigned before it runs. detachTouchListener() removes that registration.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.epoxy.ChannelAdapter
import app.home.epoxy.ChannelsItemClickListener
import com.obvevel.app.R
import databinding.RecommendHomeChannelsBinding
import decoration.ItemDecoration
import app.model.StoreRecommend
import spacing.DecorationBuilder

/**
 * <p>文件描述：分类标签<p>
 */
class ChannelsItem @JvmOverloads  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var recommend: StoreRecommend
    var listener: ((String, String) -> Unit)? = null
    /**
     * Created on first use, which happens inside inflateChannels when the adapter is attached.
     */
    private val categoryItemAdapter by lazy { ChannelAdapter(R.layout.item_home_recommend_channel)}
    private val itemTouchListener by lazy { ChannelsItemClickListener(this@ChannelsItem) }
    /**
     * First access from refresh() or detachTouchListener() inflates the layout and sets up the
     * list.
     */
    private val  binding:RecommendHomeChannelsBinding by lazy { inflateChannels(context,this) }

    fun detachTouchListener(){
        binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
    }

    fun refresh(){
        // RecyclerView keeps item touch listeners in a list that allows duplicates, so removing
        // first keeps exactly one registration across repeated refresh() calls.
        binding.recyclerView.removeOnItemTouchListener(itemTouchListener)
        binding.recyclerView.addOnItemTouchListener(itemTouchListener)
        categoryItemAdapter.setNewData(recommend.channels)
    }

    companion object {
        const val ITEM_TYPE = 0

        @JvmStatic
        fun inflateChannels(context: Context, item: ChannelsItem): RecommendHomeChannelsBinding {
            // Inflated with attach set to false so the frame supplies the layout params, then
            // added by hand before the view is bound.
            val v = LayoutInflater.from(context).inflate(R.layout.recommend_home_channels, item, false)
            item.addView(v)
            return RecommendHomeChannelsBinding.bind(v)
                .apply {
                    recyclerView.run {
                        layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
                        adapter = item.categoryItemAdapter
                        addItemDecoration(ItemDecoration(DecorationBuilder(0).apply {
                            leftPx = 20
                            rightPx = 20
                            topPadding = 12
                            bottomPadding = 12
                        }))
                    }
                }
        }
    }
}
