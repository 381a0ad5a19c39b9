/*
 * Binds the header of the fan ranking, which shows up to three top fans from a list. Each of the
 * first three list entries fills its own avatar and name slot. The size of the list decides which
 * of the extra slots are visible.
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
import app.binding.TopFansBinding
import app.model.BookReward
import java.util.ArrayList

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass(layout = R.layout.model_top_top_fans)
abstract class TopFansTopItemModel : ViewBindingEpoxyModelWithHolder<TopFansBinding>() {

    /**
     * Must be set before bind because it is lateinit; the order of the list decides which slot
     * each fan lands in.
     */
    @EpoxyAttribute
    lateinit var topList: ArrayList<BookReward>

    override fun TopFansBinding.bind() {
        (this as TopFansBinding).run {

            // Index 0 fills the Silver views, index 1 the Gold views and index 2 the Copper views;
            // entries past index 2 are skipped.
            topList.forEachIndexed { index, reward ->
                when (index) {
                    0 -> {
                        Glide.with(iconSilver)
                            .load(reward.user_avatar)
                            .placeholder(R.drawable.img_user)
                            .error(R.drawable.img_user)
                            .into(iconSilver)
                        nameSilver.text = reward.user_nickname
                    }
                    1 -> {
                        Glide.with(iconGold)
                            .load(reward.user_avatar)
                            .placeholder(R.drawable.img_user)
                            .error(R.drawable.img_user)
                            .into(iconGold)
                        nameGold.text = reward.user_nickname
                    }
                    2 -> {
                        Glide.with(iconCopper)
                            .load(reward.user_avatar)
                            .placeholder(R.drawable.img_user)
                            .error(R.drawable.img_user)
                            .into(iconCopper)
                        nameCopper.text = reward.user_nickname
                    }
                }
            }

            // A size of 2 shows topFansReward2 only and a size of 3 shows both slots. Any other
            // size, whether 0, 1 or more than 3, hides both, and the first slot is never hidden
            // here.
            when (topList.size) {
                2 -> {
                    topFansReward2.visibility = View.VISIBLE
                    topFansReward3.visibility = View.GONE
                }
                3 -> {
                    topFansReward2.visibility = View.VISIBLE
                    topFansReward3.visibility = View.VISIBLE
                }
                else -> {
                    topFansReward2.visibility = View.GONE
                    topFansReward3.visibility = View.GONE
                }
            }

        }

    }
}
