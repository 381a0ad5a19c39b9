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

/**
 * Epoxy builds a model from this view and sets every prop before refresh() runs.
 */
@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_MATCH_HEIGHT)
internal class MissionReusedItem(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding: MissionDailyBinding by lazy {
        MissionDailyBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @ModelProp
    lateinit var daily: BenefitItem

    @CallbackProp
    var dailyListener: ((BenefitItem) -> Unit)? = null

    @AfterPropsSet
    fun refresh() = with(binding) {
        name.setText(daily.taskName)
        // Selected items add finished/reuse counts, e.g. reward 10 with 2 of 5 done gives "+10
        // coins (2/5)".
        if (daily.isSelected) {
            description.text =
                "+${daily.rewardValue} ${daily.unit} (${daily.taskFinishNum}/${daily.taskReuseNum})"
        } else {
            description.text = "+${daily.rewardValue} ${daily.unit}"
        }
        // Views are recycled, so enabled is reset on every bind; only "already_received" turns it
        // off.
        button.isEnabled = true
        if (daily.statusCode == "already_received") {
            button.isEnabled = false
            progress.visibility = GONE
            button.visibility = VISIBLE
            button.setBackgroundResource(R.drawable.button_mission_daily_finish)
            buttonText.visibility = GONE
            buttonImage.visibility = VISIBLE
            buttonText.setTextColor(Color.parseColor("#FFBCAA92"))
        } else if (daily.statusCode == "hang_in_the_air") {
            // A max of 0 or less hides the bar; otherwise the name gains a count, e.g. "Read
            // (3/10)".
            if (daily.max > DEFAULT_VALUE) {
                progress.visibility = VISIBLE
                progress.max = daily.max
                progress.setProgress(daily.progress)
                name.text = "${daily.taskName} (${daily.progress}/${daily.max})"
            } else {
                progress.visibility = GONE
            }
            button.visibility = VISIBLE
            button.setBackgroundResource(R.drawable.button_mission_daily_complete)
            buttonText.visibility = VISIBLE
            buttonImage.visibility = GONE
            buttonText.setText(R.string.mission_daily_go)
            buttonText.setTextColor(Color.parseColor("#FFE18204"))
        } else if (daily.statusCode == "receive") {
            progress.visibility = GONE
            button.visibility = VISIBLE
            button.setBackgroundResource(R.drawable.button_mission_daily_claim)
            buttonText.visibility = VISIBLE
            buttonText.setText(R.string.mission_daily_claim)
            buttonImage.visibility = GONE
            buttonText.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // Each bind replaces the listener, so a click reports the item bound most recently.
        button.setOnClickListener {
            dailyListener?.invoke(daily)
        }
    }

}
