/*
 * An Epoxy model for a group's header row: it inflates genre_title_item and shows the group's
 * title. The generated GenreTitleItem_ is what GenreController adds.
 */
package com.briveto.app.ui.genre.epoxy_models

import app.binding.GenreTitleBinding
import app.model.NewGenreGroup
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.obvevel.app.R
import com.briveto.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.genre_title_item)
abstract class GenreTitleItem : ViewBindingEpoxyModelWithHolder<GenreTitleBinding>() {

    /**
     * group must be set before binding because it is lateinit.
     */
    @EpoxyAttribute
    lateinit var group: NewGenreGroup

    final override fun GenreTitleBinding.bind() {
        genreTitle.text = group.title
    }
}
