/*
 * Binds one row of the fan ranking from a BookReward: avatar and nickname, a rank shown either as
 * medal images or as a number, and an optional level badge. Ranks 1 to 3 use images and hide the
 * number. Higher ranks hide the images, and they use INVISIBLE rather than GONE, so the row keeps
 * its layout.
 */
package com.briveto.app.ui.bookdetail.topfans

import android.annotation.SuppressLint
import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.obvevel.app.R
import com.briveto.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.binding.FanUserBinding
import app.model.BookReward

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass(layout = R.layout.model_top_fans)
abstract class TopFansItemModel : ViewBindingEpoxyModelWithHolder<FanUserBinding>() {

    /**
     * Must be set before bind runs, because it is lateinit.
     */
    @EpoxyAttribute
    lateinit var bookReward: BookReward

    override fun FanUserBinding.bind() {
        (this as FanUserBinding).run {
            Glide.with(icon)
                .load(bookReward.user_avatar)
                .placeholder(R.drawable.img_user)
                .error(R.drawable.img_user)
                .into(icon)
            name.text = bookReward.user_nickname
            // The thresholds 3 and 4 split the same ranks, so exactly one of the images or the
            // number is visible; a rank of 0 or below counts as a top rank.
            fanUserAvatar.visibility = if (bookReward.ranking > 3) View.INVISIBLE else View.VISIBLE
            fanUserRank.visibility = if (bookReward.ranking > 3) View.INVISIBLE else View.VISIBLE
            fanUserRankNum.visibility = if (bookReward.ranking < 4) View.INVISIBLE else View.VISIBLE
            if (bookReward.ranking < 4) {
                // Any rank under 4 other than 1 and 2, including 0 or negative ranks, gets the
                // third-place images.
                when (bookReward.ranking) {
                    1 -> fanUserAvatar.setImageResource(R.drawable.head_fan_rank_one)
                    2 -> fanUserAvatar.setImageResource(R.drawable.head_fan_rank_two)
                    else -> fanUserAvatar.setImageResource(R.drawable.head_fan_rank_three)
                }
                when (bookReward.ranking) {
                    1 -> fanUserRank.setImageResource(R.drawable.icon_fan_rank_one)
                    2 -> fanUserRank.setImageResource(R.drawable.icon_fan_rank_two)
                    else -> fanUserRank.setImageResource(R.drawable.icon_fan_rank_three)
                }
            } else {
                // Zero-padded to two digits: rank 7 shows "07", rank 12 shows "12", and rank 105
                // shows "105".
                fanUserRankNum.text = "%02d".format(bookReward.ranking)
            }
            // The badge shows only for level 3 with type 2 or 4; every other case removes it with
            // GONE.
            if (bookReward.level == 3) {
                when (bookReward.type) {
                    2 -> {
                        fanUserLevel.visibility = View.VISIBLE
                        fanUserLevel.setImageResource(R.drawable.icon_user_level_month)
                    }
                    4 -> {
                        fanUserLevel.visibility = View.VISIBLE
                        fanUserLevel.setImageResource(R.drawable.ic_vip_inactive)
                    }
                    else -> fanUserLevel.visibility = View.GONE
                }
            } else {
                fanUserLevel.visibility = View.GONE
            }
        }

    }
}
