/*
 * Card for a group of watch-to-earn ads: a horizontal Epoxy list of ad rows plus a title row whose
 * button or countdown depends on adsGroup.state. The caller sets adsGroup and models, then calls
 * bind. Bind pushes the models into the private controller and, while the state is 1 or 2,
 * smooth-scrolls the list to adsGroup.nextIndex. Taps on the title button reach adClickedListener
 * only while the state is 1, and the end of the countdown is reported through
 * timerFinishedListener.
 */
package com.briveto.app.ui.rewards.epoxy

import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.MissionAdBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.obvevel.app.R
import com.briveto.app.widgets.CenterLayoutManager
import app.reward.AdsGroup
import app.reward.AdsItem
import spacing.DecorationBuilder
import decoration.ItemDecoration

class MissionAdsGroupItem @JvmOverloads constructor(
    context: Context
) :
    FrameLayout(context, null, 0) {
    private val binding: MissionAdBinding by lazy {
        MissionAdBinding.inflate(LayoutInflater.from(context), this, true)
    }

    lateinit var adsGroup: AdsGroup
    var adClickedListener: ((AdsItem) -> Unit)? = null
    var timerFinishedListener: (() -> Unit)? = null

    /**
     * Holds the rows handed over by setModels; requestModelBuild is only called from setModels, so
     * currentModels is assigned before buildModels reads it with !!.
     */
    private val controller = object : EpoxyController() {
        private var currentModels: List<EpoxyModel<*>>? = null
        override fun buildModels() {
            add(currentModels!!)
        }

        fun setModels(models: List<EpoxyModel<*>>) {
            currentModels = models
            requestModelBuild()
        }
    }
    /**
     * Read only in bind; assigning it alone does not refresh the list.
     */
    var models: List<EpoxyModel<*>> = emptyList()

    /**
     * Runs after controller is initialised, since property initialisers and init blocks run in
     * declaration order; reading binding here also inflates the layout at construction.
     */
    init {
        binding.rvWatchAd.apply {
            layoutManager = CenterLayoutManager(binding.root.context)
            adapter = controller.adapter
            addItemDecoration(
                ItemDecoration(
                    DecorationBuilder(0).apply {
                        startPadding = 16
                        endPadding = 16
                        topPadding = 0
                        bottomPadding = 0
                        itemSpacing = 12
                        orientation = 0
                    }
                )
            )
        }
    }

    fun bind() {
        controller.setModels(models)
        binding.titleLayout.tvTitleCoins.text = "${adsGroup.totalReward}"
        binding.titleLayout.tvCardTitle.text =
            ContextCompat.getString(context, R.string.mission_watch_ad_title)
        // Captured at bind time, while the click handler re-reads state at click time, so
        // firstSeenAd must be non-null whenever the state is 1 or the tap throws.
        val firstAd = adsGroup.firstSeenAd
        when (adsGroup.state) {

            // waiting for the next ad to become available
            2 -> {
                binding.missionAdTiming.visibility = VISIBLE
                binding.titleLayout.missionButtonComplete.visibility = GONE
                binding.missionAdTiming.onTimerFinishListener = {
                    timerFinishedListener?.invoke()
                }
                // The pattern zero-pads two numbers, so arguments 5 and 7 give 05:07.
                binding.missionAdTiming.apply {
                    timePatterIsMinAndSecond = true
                    timePattern = "%1\$02d:%2\$02d"
                    setLimitDuring(adsGroup.remainingWaitTime)
                    start()
                }

                val smoothSnapper = binding.rvWatchAd
                val smoothSnapLayoutManager =
                    smoothSnapper.layoutManager as CenterLayoutManager
                val nextIndex = adsGroup.nextIndex

                // The scroll is posted to run after bind returns rather than during it; nextIndex
                // is still read now, at bind time.
                smoothSnapper.layoutManager?.let {
                    smoothSnapper.post(Runnable {
                        smoothSnapLayoutManager
                            .smoothScrollToPosition(smoothSnapper, RecyclerView.State(), nextIndex)
                    })
                }

            }

            // an ad can be watched now
            1 -> {
                binding.missionAdTiming.visibility = GONE
                binding.titleLayout.missionButtonComplete.visibility = VISIBLE
                binding.titleLayout.missionButtonComplete.isSelected = false

                binding.titleLayout.missionButtonComplete.setTextColor(Color.parseColor("#FFE18204"))
                binding.titleLayout.missionButtonComplete.text =
                    ContextCompat.getString(context, R.string.mission_ad_title)
                val smoothSnapper = binding.rvWatchAd
                val smoothSnapLayoutManager =
                    smoothSnapper.layoutManager as CenterLayoutManager
                val nextIndex = adsGroup.nextIndex

                smoothSnapper.layoutManager?.let {
                    smoothSnapper.post(Runnable {
                        smoothSnapLayoutManager
                            .smoothScrollToPosition(smoothSnapper, RecyclerView.State(), nextIndex)
                    })
                }

            }

            // all ads of the day are done
            else -> {
                // No scroll here, so the list keeps whatever position it had.
                binding.missionAdTiming.visibility = GONE
                binding.titleLayout.missionButtonComplete.visibility = VISIBLE
                binding.titleLayout.missionButtonComplete.setSelected(true)
                binding.titleLayout.missionButtonComplete.setTextColor(Color.parseColor("#FFBCAA92"))
                binding.titleLayout.missionButtonComplete.text =
                    ContextCompat.getString(context, R.string.mission_daily_finished)
            }
        }

        // Set in every state, but only state 1 forwards a tap, and adsGroup.state is read when the
        // click happens.
        binding.titleLayout.missionButtonComplete.setOnClickListener {
            if (adsGroup.state == 1) {
                adClickedListener?.invoke(firstAd!!)
            }
        }
    }
}
