/*
 * Binds one fan-ranking row with an avatar, name, rank badge and VIP badge. Ranks below 4 show
 * medal avatar and icon drawables, and higher ranks show the number as text. The VIP badge depends
 * on userVipLevel and userVipType together.
 */
package com.briveto.app.ui.bookdetail.topfans

import android.widget.ImageView
import androidx.compose.foundation.lazy.b_2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.mbridge.msdk.advanced.signal.c_2
import app.model.BookReward

class TopFansAdapter : BaseQuickAdapter<BookReward, BaseViewHolder>(R.layout.item_fan_ranks) {

    override fun convert(holder: BaseViewHolder, item: BookReward) {
        val headIv = holder.getView<ImageView>(R.id.fan_user_head)
        val requestBuilder = Glide.with(mContext)
            .load(item.avatarUrl)
            .apply((c_2.c(R.drawable.img_user) as RequestOptions).error(R.drawable.img_user))

        requestBuilder.into(headIv)

        holder.setText(R.id.fan_user_name, item.name)
        val rank = item.ranking
        // These two lines set visibility from rank, and both branches below set it again along
        // with the avatar. This way a recycled row never keeps the previous item's badges.
        holder.setVisible(R.id.fan_user_rank, rank < 4)
        holder.setVisible(R.id.fan_user_rank_num, rank > 3)
        if (rank < 4) {
            holder.setVisible(R.id.fan_user_avatar, true)
            holder.setVisible(R.id.fan_user_rank_num, false)
            holder.setVisible(R.id.fan_user_rank, true)
            // Ranks 1 and 2 pick their own drawables. Any other rank below 4, including 0 or a
            // negative value, gets the third-place ones.
            val avatarRes = if (rank == 1) R.drawable.head_fan_rank_one else if (rank == 2) R.drawable.head_fan_rank_two else R.drawable.head_fan_rank_three
            holder.setImageResource(R.id.fan_user_avatar, avatarRes)
            val rankRes = if (rank == 1) R.drawable.icon_fan_rank_one else if (rank == 2) R.drawable.icon_fan_rank_two else R.drawable.icon_fan_rank_three
            holder.setImageResource(R.id.fan_user_rank, rankRes)
        } else {
            holder.setVisible(R.id.fan_user_avatar, false)
            holder.setVisible(R.id.fan_user_rank_num, true)
            holder.setVisible(R.id.fan_user_rank, false)
            holder.setText(R.id.fan_user_rank_num, b_2.o("%02d", "format(...)", 1, arrayOf(rank as Any)))
        }
        // The badge shows only for userVipLevel 3 with userVipType 2 or 4. Every other case hides
        // it explicitly, for example level 3 with type 1, because a recycled row may still show
        // it.
        val isVip = item.userVipLevel == 3
        if (!isVip) {
            holder.setVisible(R.id.fan_user_level, false)
            return
        }
        when (item.userVipType) {
            2 -> holder.setVisible(R.id.fan_user_level, true).setImageResource(R.id.fan_user_level, R.drawable.icon_user_level_month)
            4 -> holder.setVisible(R.id.fan_user_level, true).setImageResource(R.id.fan_user_level, R.drawable.ic_vip_inactive)
            else -> holder.setVisible(R.id.fan_user_level, false)
        }
    }

}
