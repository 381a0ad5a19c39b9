/*
 * Shows a card titled with the reused-mission string, a coin total and a list of models, and hides
 * the title's complete button. Callers store models and total with the setters, then call
 * refreshView, which writes the header and passes the models to the private Epoxy controller for a
 * rebuild.
 */
package com.briveto.app.ui.rewards.epoxy

import android.content.Context
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DailyListBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.obvevel.app.R
import app.epoxy.HolderFactory

class MissionReusedGroup(context: Context) : FrameLayout(context) {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private val bindingLazy = lazy(HolderFactory(10, context, this))

    private val binding: DailyListBinding
        get() = bindingLazy.value as DailyListBinding

    /**
     * buildModels unwraps the stored list with !!, so it relies on setModels having run, which
     * refreshView does on each call.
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

    fun refreshView() {
        binding.titleLayout.tvTitleCoins.text = total.toString()
        binding.titleLayout.tvCardTitle.text =
            ContextCompat.getString(context, R.string.mission_reused_title)
        binding.titleLayout.missionButtonComplete.isGone = true

        controller.setModels(models)
    }

    init {
        // LinearLayoutManager(context) lays items out vertically by default.
        binding.dailyList.layoutManager = LinearLayoutManager(context)
        binding.dailyList.setController(controller)
    }

    fun setModels(models: List<EpoxyModel<*>>) {
        this.models = models
    }

    fun setTotal(total: Int) {
        this.total = total
    }
}
