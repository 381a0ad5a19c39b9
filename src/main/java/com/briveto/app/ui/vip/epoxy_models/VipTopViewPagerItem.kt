/*
 * Custom view holding a horizontal list of product cards drawn by VipTopAdapter. rechargeList must
 * be set before setupRecyclerView, which attaches the adapter and spacing, loads the list and
 * wires taps. A tap on a different card stores its index and reports that product through
 * listenerSelect. It then pushes the index into the adapter, so only the chosen card is drawn
 * selected.
 */
package com.briveto.app.ui.vip.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.VipTopBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obvevel.app.R
import com.briveto.app.ui.vip.adapter.VipTopAdapter
import spacing.DecorationBuilder
import decoration.ItemDecoration
import vip.VipProductWrapper

class VipTopViewPagerItem : FrameLayout {

    private val binding: Lazy<VipTopBinding>

    /**
     * Index of the chosen card; setting it directly takes effect at the next setupRecyclerView
     * call.
     */
    var defaultSelectIndex = 0

    var listener: ((Boolean) -> Unit)? = null


    lateinit var rechargeList: List<VipProductWrapper>

    var listenerSelect: ((VipProductWrapper) -> Unit)? = null

    private val vipCardAdapter by lazy { VipTopAdapter(R.layout.vip_top_recharge_item) }

    constructor(context: Context) : super(context, null, DEFAULT_FLAG) {
        binding = lazy { VipTopBinding.inflate(LayoutInflater.from(context), this, true) }
    }

    private fun updatePosition() {
        // Refreshes rows only when the index changed, since notifyDataSetChanged rebinds every
        // card.
        if (vipCardAdapter.selectedPosition != defaultSelectIndex) {
            vipCardAdapter.selectedPosition = defaultSelectIndex
            vipCardAdapter.notifyDataSetChanged()
        }

    }

    fun setupRecyclerView() {
        binding.value.topViewPager.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = vipCardAdapter
            itemAnimator = null
            // The guard keeps repeated setup from stacking decorations: 16 padding at each end and
            // 10 between cards.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    ItemDecoration(
                        DecorationBuilder(0).apply {
                            startPadding = 16
                            endPadding = 16
                            itemSpacing = 10
                            orientation = 0
                        }
                    )
                )
            }
        }
        vipCardAdapter.setNewData(rechargeList)
        vipCardAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (defaultSelectIndex == position) return@setOnItemClickListener
            // Taps on the already chosen card return early above; the listener hears about the new
            // product before the rows redraw.
            defaultSelectIndex = position
            listenerSelect?.invoke(rechargeList[defaultSelectIndex])
            updatePosition()
        }
        // Syncs the adapter with defaultSelectIndex on first setup.
        updatePosition()
    }

    companion object {
        private const val DEFAULT_FLAG = 0
        const val DEFAULT_INDEX = 0
    }
}
