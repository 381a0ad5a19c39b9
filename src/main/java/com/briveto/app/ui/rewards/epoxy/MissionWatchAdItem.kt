/*
 * Epoxy row view for one watch-ad reward slot: once ad is set, refresh writes the reward number
 * and switches between a finished and an unseen look based on isUnseen alone.
 */
package com.briveto.app.ui.rewards.epoxy

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.obvevel.app.R
import app.binding.MissionRewardBinding2
import app.reward.AdsItem

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_MATCH_HEIGHT)
internal class MissionWatchAdItem(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding: MissionRewardBinding2 by lazy {
        MissionRewardBinding2.inflate(LayoutInflater.from(context), this, true)
    }

    @ModelProp
    lateinit var ad: AdsItem

    @AfterPropsSet
    fun refresh() = with(binding) {
        missionRewardValue.text = ad.reward.toString()
        // isUnseen false shows the finish mark and switches the text colour and background to
        // their finish variants. isUnseen true hides the mark and uses white text on the plain
        // background.
        finishImage.isVisible = !ad.isUnseen
        missionRewardValue.setTextColor(if (!ad.isUnseen) Color.parseColor("#FFE49D31") else ContextCompat.getColor(context, R.color.white))
        bgImage.setImageResource(if (!ad.isUnseen) R.drawable.bg_mission_item_watch_ad_finish else R.drawable.bg_mission_item_watch_ad)
    }

}
