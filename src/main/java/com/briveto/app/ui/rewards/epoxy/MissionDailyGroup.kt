/*
 * Wraps an Epoxy list of daily mission rows in a card: the caller assigns models, then refreshView
 * passes them to a private controller that rebuilds the vertical list.
 */
package com.briveto.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DailyListBinding2
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

class MissionDailyGroup @JvmOverloads constructor(
    context: Context
) :
    FrameLayout(context, null, 0) {

    private val binding: DailyListBinding2 by lazy {
        DailyListBinding2.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * currentModels is only read by buildModels, which is only requested from setModels, so the !!
     * sees the list already assigned.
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
    var models: List<EpoxyModel<*>> = emptyList()

    /** Hands the rows set through models to the inner list; the generated model calls it after each bind. */
    fun refreshView() {
        controller.setModels(models)
    }

    /**
     * Declared after controller, so controller already exists here; touching binding inflates the
     * layout during construction.
     */
    init {
        binding.rvDaily.apply {
            layoutManager = LinearLayoutManager(context)
            setController(controller)
        }
    }
}
