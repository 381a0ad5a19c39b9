/*
 * Shows a reading-reward card: a list of models that can scroll to a pending position, a coin
 * total and a header button that reflects the claim state. Callers set models, total, buttonState
 * and pendingPos through the setters, then call refreshView, since the setters alone change
 * nothing on screen. refreshView feeds the models to the private controller, picks the button look
 * from buttonState and pendingPos, and queues a smooth scroll. Clicks report the current
 * buttonState to readingClickedListener.
 */
package com.briveto.app.ui.rewards.epoxy

import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.WatchAdBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.obvevel.app.R
import com.briveto.app.widgets.CenterLayoutManager
import app.epoxy.HolderFactory

class MissionReadGroupItem(context: Context) : FrameLayout(context) {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private val bindingLazy = lazy(HolderFactory(8, context, this))

    private val binding: WatchAdBinding
        get() = bindingLazy.value as WatchAdBinding

    private val controller = object : EpoxyController() {
        private var currentModels: List<EpoxyModel<*>>? = null

        override fun buildModels() {
            add(currentModels!!)
        }

        fun setModels(models: List<EpoxyModel<*>>) {
            this.currentModels = models
            requestModelBuild()
        }
    }

    private var models: List<EpoxyModel<*>> = emptyList()

    private var total = DEFAULT_INDEX

    /**
     * Stays -1 until set; -1 here together with buttonState -1 is the case refreshView styles as
     * all finished.
     */
    private var pendingPos = -1

    private var buttonState = -1

    fun refreshView() {
        controller.setModels(models)

        // When both are -1 the header button is hidden but still styled as finished; the list
        // visibility and coin total are left as they were in this branch.
        if (buttonState == -1 && pendingPos == -1) {
            binding.missionReadButtonComplete.isVisible = false
            binding.missionReadButtonComplete.setTextColor(Color.parseColor("#FFBCAA92"))
            binding.missionReadButtonComplete.text = context.getString(R.string.mission_daily_finished)
            binding.missionReadButtonComplete.isSelected = true
            binding.missionReadButtonComplete.setBackgroundResource(R.drawable.selector_bg_mission_title_finish)
        } else {
            binding.missionReadButtonComplete.isVisible = true
            binding.rvWatchAd.isVisible = true

            binding.titleCoins.text = "${total}"
            // buttonState 1 takes precedence: with buttonState 1 and pendingPos 3 the button gets
            // the claim style, and pendingPos is used only by the scroll below.
            if (buttonState == 1) {
                binding.missionReadButtonComplete.text = context.getString(R.string.claim)
                binding.missionReadButtonComplete.setBackgroundResource(R.drawable.button_mission_daily_claim)
                binding.missionReadButtonComplete.setTextColor(Color.parseColor("#FFFFFF"))
            } else if (pendingPos > -1) {
                binding.missionReadButtonComplete.setBackgroundResource(R.drawable.selector_bg_mission_title_finish)
                binding.missionReadButtonComplete.text =
                    context.getString(R.string.mission_read_title)
                binding.missionReadButtonComplete.setTextColor(Color.parseColor("#FFFA8E57"))
                binding.missionReadButtonComplete.isSelected = false
            }
            // Position 0 needs no scroll, so only positions above 0 trigger one; post runs the
            // scroll later on the view's message queue rather than inside refreshView.
            if (pendingPos > 0) {
                binding.rvWatchAd.run {
                    val manager = this.layoutManager as CenterLayoutManager
                    // The position is copied so that the posted scroll uses the value current at
                    // refresh time, even if setPendingPos is called before the scroll runs.
                    val pos = pendingPos
                    this.layoutManager?.let {
                        post {
                            manager.smoothScrollToPosition(this, RecyclerView.State(), pos)
                        }
                    }
                }
            }
        }
        binding.missionReadButtonComplete.setOnClickListener {
            readingClickedListener?.invoke(buttonState)
        }
    }

    init {
        binding.rvWatchAd.layoutManager = CenterLayoutManager(binding.root.context)
        binding.rvWatchAd.setAdapter(controller.adapter)
    }

    var readingClickedListener: ((Int) -> Unit)? = null

    fun setButtonState(buttonState: Int) {
        this.buttonState = buttonState
    }

    fun setModels(models: List<EpoxyModel<*>>) {
        this.models = models
    }

    fun setPendingPos(pendingPos: Int) {
        this.pendingPos = pendingPos
    }

    fun setTotal(total: Int) {
        this.total = total
    }
}
