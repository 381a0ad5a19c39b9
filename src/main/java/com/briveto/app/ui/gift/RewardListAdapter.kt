/*
 * Binds reward rows for a selection list. Row 0 always shows the free label, and every other row
 * shows its value formatted with its coin name. The row whose position equals selectedPosition
 * shows the selected marker and has its coin text enabled. Each row's clickable view carries its
 * RewardItem2 as a tag, so a child-click handler can read the item directly.
 */
package com.briveto.app.ui.gift

import androidx.fragment.app.FormatUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R

import app.model.RewardItem2

class RewardListAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_reward) {

    /**
     * Only read during convert, so assigning it changes nothing on screen until the affected rows
     * are bound again.
     */
    var selectedPosition = 0

    override fun convert(
        helper: BaseViewHolder,
        item: Any
    ) {
        // The adapter is typed as Any, so any item that is not a RewardItem2 fails here with a
        // ClassCastException.
        val rewardItem = item as RewardItem2
        helper
            .setText(
                R.id.item_reward_coin, if (helper.bindingAdapterPosition == 0) {
                    mContext.resources.getString(R.string.free)
                } else {
                    FormatUtils.formatReward(
                        rewardItem.value,
                        rewardItem.coin_name
                    )
                }
            )
            .setVisible(
                R.id.item_reward_selected,
                selectedPosition == helper.bindingAdapterPosition
            )
            .setEnabled(
                R.id.item_reward_coin,
                selectedPosition == helper.bindingAdapterPosition
            )
            .addOnClickListener(R.id.item_reward_view)
            .setTag(R.id.item_reward_view, rewardItem)
            .setImageResource(R.id.item_reward_image, rewardItem.img)
    }
}
