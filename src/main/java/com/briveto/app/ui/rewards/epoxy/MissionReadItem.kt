/*
 * Binds one BenefitItem into a reward node showing its reward value, its target amount with a
 * unit, a finished mark and two progress bars for the segments before and after the node. The
 * caller assigns benefitItem and calls refreshView, and the status code picks between the finished
 * look and the two open looks.
 */
package com.briveto.app.ui.rewards.epoxy

import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.MissionRewardBinding
import androidx.core.content.ContextCompat
import com.obvevel.app.R
import app.epoxy.HolderFactory
import app.model.BenefitItem

class MissionReadItem(context: Context) : FrameLayout(context) {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private val bindingLazy = lazy(HolderFactory(9, context, this))

    private val binding: MissionRewardBinding
        get() = bindingLazy.value as MissionRewardBinding

    lateinit var benefitItem: BenefitItem

    fun refreshView() {
        binding.missionRewardValue.text = "+${benefitItem.rewardValue}"
        // With max 30 the label reads "30 " followed by progressUnit.
        binding.missionReadName.text = "${benefitItem.max} ${benefitItem.progressUnit}"
        if (benefitItem.statusCode == "already_received") {
            binding.missionFinish.isVisible = true
            binding.missionRewardValue.alpha = 0.3f
            binding.missionRewardPoint.isSelected = false
        } else {
            binding.missionFinish.isGone = true
            binding.missionRewardValue.alpha = 1f
            // Both open statuses use the same ready background; only receive selects the point
            // indicator.
            if (benefitItem.statusCode == "hang_in_the_air") {
                binding.missionRewardValueParent.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_mission_reward_ready)
                binding.missionRewardPoint.isSelected = false
            } else if (benefitItem.statusCode == "receive") {
                binding.missionRewardValueParent.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_mission_reward_ready)
                binding.missionRewardPoint.isSelected = true
            }
        }
        // The progress bars are set for every status, each from its own real max and progress
        // pair.
        binding.startReadProgress.max = benefitItem.preNodeRealMax
        binding.startReadProgress.progress = benefitItem.preNodeProgress
        binding.endReadProgress.max = benefitItem.nextNodeRealMax
        binding.endReadProgress.progress = benefitItem.nextNodeProgress
    }

    fun setPos(pos: Int) {

    }

    fun setTotal(total: Int) {

    }
}
