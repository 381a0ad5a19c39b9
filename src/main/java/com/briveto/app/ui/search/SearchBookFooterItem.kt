/*
 * Footer row model for the search list that carries the searched book name. Its bind reads
 * bookName, which throws if the name was never set, and colorSpan is built once per model
 * instance.
 */
package com.briveto.app.ui.search

import android.graphics.Color

import app.ui.clicks.NoUnderlineClickableSpan
import app.binding.SearchMoreBinding
import com.briveto.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

abstract class SearchBookFooterItem : ViewBindingEpoxyModelWithHolder<SearchMoreBinding>() {
    lateinit var bookName: String
    private val colorSpan =
        NoUnderlineClickableSpan(
            Color.BLACK,
            Color.parseColor("#03B359"),
            false
        )

    override fun SearchMoreBinding.bind() {
        root.context.run {
            // the footer requires the searched book name to be set
            bookName
        }
    }
}
