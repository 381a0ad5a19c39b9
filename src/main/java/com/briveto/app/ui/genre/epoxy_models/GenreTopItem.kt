/*
 * The view for one top tab: bind() shows the group's title, marks the text selected when its own
 * position matches the selected one, and on a tap passes the group and its position to the
 * listener.
 */
package com.briveto.app.ui.genre.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.GenreTopHolder
import app.model.NewGenreGroup

class GenreTopItem(context: Context) : FrameLayout(context) {

    lateinit var group: NewGenreGroup
    var listener: ((newGenre: Any?, position: Any?) -> Any?)? = null
    @JvmField var realPos = 0
    @JvmField var selectPos = 0

    private val binding by lazy { GenreTopHolder.inflate(LayoutInflater.from(context), this, true) }

    fun bind() {
        binding.genreTopText.text = group.title
        // With realPos 2 and selectPos 2 the text is selected. Any other selectPos clears the
        // flag, so rebinding also removes an earlier selection.
        binding.genreTopText.isSelected = selectPos == realPos
        setOnClickListener { listener?.invoke(group, realPos) }
    }
}
