/*
 * Binds one GameItem into a row: the task time goes into the description string, the reward shows
 * as "+reward", and the whole row is dimmed to 0.3 alpha when state is 1.
 */
package com.briveto.app.ui.rewards.epoxy

import android.content.Context
import android.widget.FrameLayout
import app.binding.GameCoinsBinding
import com.obvevel.app.R
import app.epoxy.HolderFactory
import app.reward.GameItem

class MissionGameItem(context: Context) : FrameLayout(context) {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private val bindingLazy = lazy(HolderFactory(7, context, this))

    private val binding: GameCoinsBinding
        get() = bindingLazy.value as GameCoinsBinding

    lateinit var daily: GameItem

    fun refreshView() {
        binding.missionDailyDesc.text =
            context.getString(R.string.mission_play_game_desc, daily.taskTime)
        binding.tvGameCoins.text = "+${daily.reward}"
        // Alpha is set in both branches, so a row bound again with another state returns to full
        // opacity.
        if (daily.state == 1) {
            binding.root.alpha = 0.3f
        } else {
            binding.root.alpha = 1f
        }
    }
}
