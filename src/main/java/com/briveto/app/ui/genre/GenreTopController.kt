/*
 * Builds the row of group tabs and marks the tab whose index equals selected. buildModels keeps
 * the list it was given, so setSelect can store a new selection and rebuild through setData. Taps
 * come in through x_2 of kind 14, and onTopClicked passes the tab index to the listener.
 */
package com.briveto.app.ui.genre

import app.genre.models.GenreTopItemModel
import app.model.NewGenreGroup
import androidx.compose.runtime.snapshots.x_2
import com.airbnb.epoxy.TypedEpoxyController

class GenreTopController : TypedEpoxyController<List<NewGenreGroup>>() {
    companion object {
        const val TAG = "GenreTopController"

        /** A top tab's tap (x_2 kind 14, the tab's listener) selects it and tells the page. */
        @JvmStatic
        fun onTopClicked(controller: GenreTopController, group: NewGenreGroup, position: Int) = controller.topClickedListener?.invoke(position)
    }

    private var topClickedListener: ((Int) -> Unit)? = null
    /**
     * Only setSelect or direct assignment changes this. onTopClicked just reports the index.
     */
    var selected = 0
    /**
     * This is null until the first build, and setSelect passes that null to setData if it is
     * called before then.
     */
    var list: List<NewGenreGroup>? = null

    override fun buildModels(data: List<NewGenreGroup>) {
        list = data
        data.forEachIndexed { index, genre ->
            GenreTopItemModel().apply {
                // The index makes ids differ even when two groups share a title.
                id("genreTopItem ${genre.title} index $index")
                position = index
                // The value is copied at build time, so the tabs reflect a new selection only
                // after a rebuild.
                selectedPosition = selected
                group = genre
                requiredFields.set(2)
                listener = x_2(this@GenreTopController, 14)
            }.addTo(this)
        }
    }

    fun setOnGenreItemClickedListener(topClickedListener: ((Int) -> Unit)?) {
        this.topClickedListener = topClickedListener
    }

    fun setSelect(selected: Int) {
        this.selected = selected
        setData(list)
    }
}
