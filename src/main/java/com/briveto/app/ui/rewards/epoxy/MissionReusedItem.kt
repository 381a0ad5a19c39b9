/*
 * Epoxy row view that shows one reusable mission: Epoxy sets daily and dailyListener, then calls
 * refresh once the props are in place. refresh writes the name and reward line, then picks the
 * button look and the progress bar from statusCode. The binding is inflated into this view on
 * first use. The button hands the current daily to dailyListener.
 */
package com.briveto.app.ui.rewards.epoxy

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.obvevel.app.R
import app.binding.MissionDailyBinding
import app.model.BenefitItem

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_MATCH_HEIGHT)
internal class MissionReusedItem(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Inflated with attach true on first access from refresh, so the layout becomes this
     * FrameLayout's child exactly once per view instance.
     */
    private val binding: MissionDailyBinding by lazy {
        MissionDailyBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @ModelProp
    lateinit var daily: BenefitItem

    @CallbackProp
    var dailyListener: ((BenefitItem) -> Unit)? = null

    @AfterPropsSet
    fun refresh() = with(binding) {
        missionDailyName.setText(daily.taskName)
        // With isSelected the reward line also shows finished over reusable counts, e.g.
        // rewardValue 5, unit "coins", 2 of 3 gives "+5 coins (2/3)".
        if (daily.isSelected) {
            missionDailyDesc.text =
                "+${daily.rewardValue} ${daily.unit} (${daily.taskFinishNum}/${daily.taskReuseNum})"
        } else {
            missionDailyDesc.text = "+${daily.rewardValue} ${daily.unit}"
        }
        // Epoxy reuses views across items, so enabled is reset here first, and only the
        // "already_received" branch turns it off.
        missionDailyButton.isEnabled = true
        // Only these three status values change the button and bar; any other value leaves
        // visibilities, background and text as the previous bind set them.
        if (daily.statusCode == "already_received") {
            missionDailyButton.isEnabled = false
            missionDailyProgress.visibility = GONE
            missionDailyButton.visibility = VISIBLE
            missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_finish)
            missionDailyButtonText.visibility = GONE
            missionDailyButtonImage.visibility = VISIBLE
            missionDailyButtonText.setTextColor(Color.parseColor("#FFBCAA92"))
        } else if (daily.statusCode == "hang_in_the_air") {
            // A max of 0 or less hides the bar; otherwise the missionDailyName gains a count, e.g. "Read
            // (3/10)".
            if (daily.max > DEFAULT_VALUE) {
                missionDailyProgress.visibility = VISIBLE
                missionDailyProgress.max = daily.max
                missionDailyProgress.setProgress(daily.progress)
                missionDailyName.text = "${daily.taskName} (${daily.progress}/${daily.max})"
            } else {
                missionDailyProgress.visibility = GONE
            }
            missionDailyButton.visibility = VISIBLE
            missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_complete)
            missionDailyButtonText.visibility = VISIBLE
            missionDailyButtonImage.visibility = GONE
            missionDailyButtonText.setText(R.string.mission_daily_go)
            missionDailyButtonText.setTextColor(Color.parseColor("#FFE18204"))
        } else if (daily.statusCode == "receive") {
            missionDailyProgress.visibility = GONE
            missionDailyButton.visibility = VISIBLE
            missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_claim)
            missionDailyButtonText.visibility = VISIBLE
            missionDailyButtonText.setText(R.string.mission_daily_claim)
            missionDailyButtonImage.visibility = GONE
            missionDailyButtonText.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // A new listener is set on every refresh, and it reads daily when the tap happens, so it
        // passes the latest bound item; with no listener a tap does nothing.
        missionDailyButton.setOnClickListener {
            dailyListener?.invoke(daily)
        }
    }

}
