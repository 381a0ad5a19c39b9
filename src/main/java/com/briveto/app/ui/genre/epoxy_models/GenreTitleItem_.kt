package com.briveto.app.ui.genre.epoxy_models

import app.model.NewGenreGroup
import com.obvevel.app.R

/** The model Epoxy's processor makes of [GenreTitleItem] (the processor does not run in this build): its layout and its group setter. */
class GenreTitleItem_ : GenreTitleItem() {
    override fun getDefaultLayout(): Int = R.layout.genre_title_item

    fun group(group: NewGenreGroup): GenreTitleItem_ = apply { this.group = group }
}
