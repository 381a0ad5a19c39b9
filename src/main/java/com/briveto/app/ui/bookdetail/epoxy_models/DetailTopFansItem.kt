/*
 * Shows the top three gift givers of a book along with a received-gift count, and routes taps to
 * two host callbacks. rewardTopThree must be set before bind. Taps on the count or on any avatar
 * call listenerLookTopFans, and the gift button calls listenerSendGift. The callbacks are read at
 * tap time, so they can be assigned after bind.
 */
package com.briveto.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.BookDetailFansBinding
import app.model.RewardTopThree
import com.bumptech.glide.Glide
import com.obvevel.app.R
import com.bumptech.glide.request.RequestOptions

class DetailTopFansItem(
    context: Context,
) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    var listenerSendGift: (() -> Unit)? = null
    var listenerLookTopFans: (() -> Unit)? = null
    lateinit var rewardTopThree: RewardTopThree
    private val binding: BookDetailFansBinding by lazy {
        BookDetailFansBinding.inflate(LayoutInflater.from(context), this, true)
    }
    fun bind() {

        binding.apply {
            // All heads are hidden first and one is shown per list entry, so a list of two entries
            // leaves userHead3 hidden.
            userHead1.isVisible = false
            userHead2.isVisible = false
            userHead3.isVisible = false
            rewardTopThree.list.forEachIndexed { index, rewardTopThreeItem ->
                when (index) {
                    0 -> userHead1.isVisible = true
                    1 -> userHead2.isVisible = true
                    2 -> userHead3.isVisible = true
                }
                Glide.with(this@DetailTopFansItem).load(rewardTopThreeItem.avatarUrl)
                    .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user)).into(
                        when (index) {
                            0 -> userHead1
                            1 -> userHead2
                            2 -> userHead3
                            else -> userHead3
                        },
                    )
            }

            // rewardNum only chooses the wording: above 1 uses the plural string, while 0 or 1
            // uses the singular. The number shown is always fuzzyRewardNum.
            sendNum.setText(if (rewardTopThree.rewardNum > 1) String.format(context.getString(R.string.gifts_received), rewardTopThree.fuzzyRewardNum) else String.format(context.getString(R.string.gift_received), rewardTopThree.fuzzyRewardNum))
            sendNum.setOnClickListener {
                listenerLookTopFans?.invoke()
            }

            userHead1.setOnClickListener {
                listenerLookTopFans?.invoke()
            }
            userHead2.setOnClickListener {
                listenerLookTopFans?.invoke()
            }
            userHead3.setOnClickListener {
                listenerLookTopFans?.invoke()
            }

            bookDetailSendGift.setOnClickListener {
                listenerSendGift?.invoke()
            }
        }
    }
}
