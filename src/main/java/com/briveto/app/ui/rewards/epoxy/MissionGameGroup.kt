/*
 * Shows a card with a title, a coin total, a list of game models and a complete button. Callers
 * store models and total with the setters and assign group directly, then call refreshView.
 * refreshView writes the header and hands the stored models to the private Epoxy controller, which
 * rebuilds the list. setAllTaskFinished styles the button on its own, apart from refreshView, and
 * a click passes group.benefitItem to playListener.
 */
package com.briveto.app.ui.rewards.epoxy

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.RecyclerTitleBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.obvevel.app.R
import com.briveto.app.widgets.CenterLayoutManager
import app.epoxy.HolderFactory
import app.model.BenefitItem
import app.reward.GameGroup
import spacing.DecorationBuilder
import decoration.ItemDecoration

class MissionGameGroup(context: Context) : FrameLayout(context) {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private val bindingLazy = lazy(HolderFactory(6, context, this))

    private val binding: RecyclerTitleBinding
        get() = bindingLazy.value as RecyclerTitleBinding

    /**
     * buildModels unwraps currentModels with !!, so it relies on setModels having run first, which
     * refreshView does before each build request.
     */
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

    lateinit var group: GameGroup

    fun refreshView() {
        binding.titleLayout.tvTitleCoins.text = total.toString()
        binding.titleLayout.tvCardTitle.text =
            ContextCompat.getString(context, R.string.mission_play_game_title)

        controller.setModels(models)

        binding.titleLayout.missionButtonComplete.setOnClickListener {
            playListener?.invoke(group.benefitItem)
        }
    }

    init {
        binding.recyclerView.layoutManager = CenterLayoutManager(binding.root.context)
        binding.recyclerView.setController(controller)
        // With the item animator removed, the rebuild that each refreshView triggers shows no
        // change animations.
        binding.recyclerView.itemAnimator = null
        val spaceConfig = DecorationBuilder(0)
        spaceConfig.startPadding = 16
        spaceConfig.endPadding = 16
        spaceConfig.topPadding = 0
        spaceConfig.bottomPadding = 0
        spaceConfig.itemSpacing = 12
        spaceConfig.orientation = 0
        binding.recyclerView.addItemDecoration(ItemDecoration(spaceConfig))
    }

    var playListener: ((BenefitItem) -> Unit)? = null

    /**
     * Example: finished true disables the button, marks it selected and shows the finished text in
     * the muted color; false enables it again with the game title text.
     */
    fun setAllTaskFinished(finished: Boolean) {
        binding.titleLayout.missionButtonComplete.isEnabled = !finished
        binding.titleLayout.missionButtonComplete.isSelected = finished
        binding.titleLayout.missionButtonComplete.setTextColor(
            if (finished)
                Color.parseColor("#FFBCAA92")
            else
                Color.parseColor("#FFE18204")
        )
        binding.titleLayout.missionButtonComplete.text = ContextCompat.getString(
            context,
            if (finished)
                R.string.mission_daily_finished
            else
                R.string.mission_game_title
        )
    }

    /**
     * The setters only store values; nothing changes on screen until refreshView runs.
     */
    fun setModels(models: List<EpoxyModel<*>>) {
        this.models = models
    }

    fun setTotal(total: Int) {
        this.total = total
    }
}
