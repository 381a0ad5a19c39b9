/*
 * Seven-day check-in card: bindSign paints one slot per entry of sign.welfareList, then styles the
 * check-in button from sign.todayState and wires the button and rule link to their listeners. The
 * view lists line up by day index, so entry i of welfareList drives the views at index i in each
 * list. Set sign before bindSign, since it is lateinit.
 */
package com.briveto.app.ui.rewards.epoxy

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.binding.CheckInBinding
import com.obvevel.app.R
import app.reward.CheckInGroup

class MissionCheckInItem @JvmOverloads constructor(
    context: Context
) :
    FrameLayout(context, null, 0) {

    private val binding: CheckInBinding by lazy {
        CheckInBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Selected marks a day whose status is signed; the lists hold seven views, so welfareList must
     * have at most seven entries or the index lookup throws.
     */
    private val dayIvs: List<AppCompatImageView> by lazy {
        listOf(
            binding.dayOneIv,
            binding.dayTwoIv,
            binding.dayThreeIv,
            binding.dayFourIv,
            binding.dayFiveIv,
            binding.daySixIv,
            binding.daySevenIv
        )
    }

    private val checkInSuccessIvs: List<ImageView> by lazy {
        listOf(
            binding.checkInComplete1,
            binding.checkInComplete2,
            binding.checkInComplete3,
            binding.checkInComplete4,
            binding.checkInComplete5,
            binding.checkInComplete6,
            binding.checkInComplete7
        )
    }

    // day labels and reward counts share the same text views
    private val dayTvs: List<AppCompatTextView> by lazy {
        listOf(
            binding.tvDayOneRewardsCount,
            binding.tvDayTwoRewardsCount,
            binding.tvDayThreeRewardsCount,
            binding.tvDayFourRewardsCount,
            binding.tvDayFiveRewardsCount,
            binding.tvDaySixRewardsCount,
            binding.tvDaySevenRewardsCount
        )
    }

    /**
     * Same views as dayTvs, so text set through this list and visibility set through dayTvs land
     * on one view.
     */
    private val dayRewards: List<AppCompatTextView> by lazy {
        listOf(
            binding.tvDayOneRewardsCount,
            binding.tvDayTwoRewardsCount,
            binding.tvDayThreeRewardsCount,
            binding.tvDayFourRewardsCount,
            binding.tvDayFiveRewardsCount,
            binding.tvDaySixRewardsCount,
            binding.tvDaySevenRewardsCount
        )
    }

    lateinit var sign: CheckInGroup

    var checkInListener: ((CheckInGroup) -> Unit)? = null

    var checkRuleListener: (() -> Unit)? = null

    fun bindSign() {
        sign.welfareList.forEachIndexed { index, item ->
            dayRewards[index].apply {
                this.text = item.finalPremium.toString()
            }
            // Only the exact strings signed and unsign are matched; any other status leaves the
            // day unselected, its text hidden and no tick shown.
            dayIvs[index].isSelected = item.status == "signed"
            dayTvs[index].isEnabled = item.status == "unsign"
            dayTvs[index].visibility = if (item.status == "unsign") VISIBLE else GONE
            checkInSuccessIvs[index].visibility = if (item.status == "signed") VISIBLE else GONE
        }
        with(binding) {
            // last throws on an empty welfareList; the title shows premium of the final day, not
            // finalPremium.
            tvTitleCoins.text = sign.welfareList.last().premium.toString()
        }

        // Set before the state branches, which may disable the button; a disabled view does not
        // deliver clicks.
        binding.checkInBtnParent.setOnClickListener {
            checkInListener?.invoke(sign)
        }

        val todayState = sign.todayState
        // State 2 shows the tomorrow text with sign.tomorrowPremium and disables the button, so
        // checkInListener is not called.
        if (todayState == 2) {
            binding.checkInBtnParent.isSelected = true

            binding.checkInText.text = context.getString(R.string.mission_check_in_tomorrow_text)
            binding.checkInText.setTextColor(Color.parseColor("#FFBCAA92"))
            binding.checkIn.setTextColor(Color.parseColor("#FFBCAA92"))
            binding.checkIn.text = sign.tomorrowPremium
            binding.checkIn.visibility = VISIBLE
            binding.checkIn.setDrawableLeft(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_vouchers
                )
            )
            binding.checkInBtnParent.isEnabled = false
        } else if (todayState == 1) {
            // Re-enabled explicitly because a recycled view may still hold the disabled state from
            // an earlier state 2 bind.
            binding.checkInBtnParent.isEnabled = true
            binding.checkInBtnParent.isSelected = false

            binding.checkInText.text = context.getString(R.string.mission_check_in_btn_text)
            binding.checkInText.setTextColor(Color.parseColor("#ffffff"))
            binding.checkIn.setTextColor(Color.parseColor("#FFBCAA92"))
            binding.checkIn.text = "${sign.watchedCheckInAdVouchers}"
            binding.checkIn.visibility = VISIBLE
            binding.checkIn.setTextColor(Color.parseColor("#ffffff"))
            binding.checkIn.setDrawableLeft(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_vouchers
                )
            )
        } else {
            // Any other state falls here: the voucher count and its drawable are cleared and
            // hidden, leaving only the plain check-in label.
            binding.checkIn.isEnabled = true
            binding.checkInBtnParent.isEnabled = true
            binding.checkInBtnParent.isSelected = false
            binding.checkInText.text = context.getString(R.string.check_in)
            binding.checkIn.text = ""
            binding.checkIn.visibility = GONE
            binding.checkInText.setTextColor(Color.parseColor("#ffffff"))
            binding.checkIn.setDrawableLeft(
                null
            )
        }

        // The lambda reads checkRuleListener at click time, so replacing the listener later takes
        // effect without rebinding.
        binding.checkRule.setOnClickListener {
            checkRuleListener?.invoke()
        }
    }
}
