/*
 * Binds one BenefitItem as a daily task row with a name, reward text, an optional progress bar and
 * an action button. The caller assigns daily, sets dailyListener, then calls refreshView.
 * refreshView resets the shared view state, then styles the row by task type first and by status
 * code second. Clicks hand the current daily to dailyListener.
 */
package com.briveto.app.ui.rewards.epoxy

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.MissionDailyHolder
import com.obvevel.app.R
import app.epoxy.HolderFactory
import app.model.BenefitItem

class MissionDailyItem(context: Context) : FrameLayout(context) {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private val bindingLazy = lazy(HolderFactory(5, context, this))

    private val binding: MissionDailyHolder
        get() = bindingLazy.value as MissionDailyHolder

    /**
     * Must be assigned before refreshView or a click, or the lateinit access throws.
     */
    lateinit var daily: BenefitItem

    fun refreshView() {
        binding.missionDailyName.text = daily.taskName
        binding.missionDailyDesc.text = "${daily.rewardValue}"
        // These resets undo what the already_received branch hides or disables, so a row bound
        // again with another status starts visible and enabled.
        binding.missionDailyDesc.isVisible = true
        binding.missionDailyButton.isEnabled = true
        // Task type 1008 is checked before the status code, so such a task always gets the go
        // button and no description, whatever its status.
        if (daily.taskType == 1008) {
            binding.missionDailyDesc.isGone = true
            binding.missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_complete)
            binding.missionDailyButtonTx.setText(R.string.mission_daily_go)
            binding.missionDailyButtonTx.setTextColor(Color.parseColor("#FFE18204"))
        } else {
            if (daily.statusCode == "already_received") {
                binding.missionDailyButton.isEnabled = false
                binding.missionDailyPb.isGone = true
                binding.missionDailyButton.isVisible = true
                binding.missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_finish)
                binding.missionDailyButtonTx.isVisible = true
                binding.missionDailyButtonTx.setTextColor(Color.parseColor("#FFBCAA92"))
                binding.missionDailyButtonTx.setText(R.string.mission_daily_finished)
            } else if (daily.statusCode == "hang_in_the_air") {
                // With max 5 and progress 2 the bar shows 2 of 5 and the name becomes "name
                // (2/5)"; max 0 hides the bar and keeps the plain name.
                if (daily.max > 0) {
                    binding.missionDailyPb.isVisible = true
                    binding.missionDailyPb.max = daily.max
                    binding.missionDailyPb.progress = daily.progress
                    binding.missionDailyName.text = "${daily.taskName} (${daily.progress}/${daily.max})"
                } else {
                    binding.missionDailyPb.isGone = true
                }
                binding.missionDailyButton.isVisible = true
                binding.missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_complete)
                binding.missionDailyButtonTx.isVisible = true
                binding.missionDailyButtonTx.setText(R.string.mission_daily_go)
                binding.missionDailyButtonTx.setTextColor(Color.parseColor("#FFE18204"))
            } else if (daily.statusCode == "receive") {
                binding.missionDailyPb.isGone = true
                binding.missionDailyButton.isVisible = true
                binding.missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_claim)
                binding.missionDailyButtonTx.isVisible = true
                binding.missionDailyButtonTx.setText(R.string.mission_daily_claim)
                binding.missionDailyButtonTx.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
        // The listener is read at click time, so a dailyListener assigned after refreshView is
        // still used.
        binding.missionDailyButton.setOnClickListener {
            dailyListener?.invoke(daily)
        }
    }

    var dailyListener: ((BenefitItem) -> Unit)? = null
}
