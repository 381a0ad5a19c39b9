/*
 * A FrameLayout that shows a horizontal scrolling list of channels taken from a StoreRecommend.
 * The first access to binding inflates the layout, adds it as this view's only child and sets up
 * the list's layout manager, adapter and spacing. Callers set recommend before calling loadData.
 * loadData registers the item touch listener once and hands recommend.channels to the adapter.
 * detachTouchListener removes the listener again.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvevel.app.R
import databinding.RecommendChannelsBinding
import decoration.ItemDecoration
import app.home.epoxy.ChannelAdapter2
import app.home.epoxy.ChannelsWithTitleItemClickListener
import app.model.StoreRecommend
import spacing.DecorationBuilder

class ChannelsWithTitleItem @JvmOverloads constructor(
        context: Context
) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    var listener: ((String, String) -> Unit)? = null
    /**
     * Must be assigned before loadData reads it, or the lateinit access throws.
     */
    lateinit var recommend: StoreRecommend

    private val categoryItemAdapter by lazy { ChannelAdapter2() }
    private val itemTouchListener by lazy { ChannelsWithTitleItemClickListener(this) }

    /**
     * Lazy, so whichever method first touches binding does the inflation and list setup; later
     * calls reuse the same child view.
     */
    private val binding: RecommendChannelsBinding by lazy {
        setupBinding(context, this@ChannelsWithTitleItem)
    }

    private fun setupBinding(context: Context, item: ChannelsWithTitleItem): RecommendChannelsBinding {
        val inflater = LayoutInflater.from(context)
        // Inflated against this view but not attached, so it gets this FrameLayout's layout
        // params; it is added as a child right after.
        val rootView = inflater.inflate(R.layout.recommend_home_channels, this, false)
        this.addView(rootView)
        val binding = RecommendChannelsBinding.bind(rootView)
        binding.channelList.run {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = item.categoryItemAdapter
            addItemDecoration(ItemDecoration(DecorationBuilder(0).apply {
                leftPx = 15
                rightPx = 15
                firstItemLeftPx = 0
                lastItemRightPx = 12
            }))
        }
        return binding
    }

    fun detachTouchListener() {
        binding.channelList.removeOnItemTouchListener(itemTouchListener)
    }

    fun loadData() {
        // RecyclerView keeps touch listeners in a list, so removing first means repeated loadData
        // calls leave exactly one registration.
        binding.channelList.removeOnItemTouchListener(itemTouchListener)
        binding.channelList.addOnItemTouchListener(itemTouchListener)
        // With touch-mode focus turned off, the following focus request only takes effect when the
        // device is not in touch mode.
        binding.channelList.isFocusableInTouchMode = false
        binding.channelList.requestFocus()
        categoryItemAdapter.setNewData(recommend.channels)
    }
}
