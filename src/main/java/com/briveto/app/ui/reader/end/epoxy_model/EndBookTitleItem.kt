/*
 * Epoxy model backed by a SingleTextView binding whose bind sets nothing, so the view shows the
 * content it had when inflated.
 */
package com.briveto.app.ui.reader.end.epoxy_model

import app.binding.SingleTextView
import com.airbnb.epoxy.EpoxyModelClass
import com.briveto.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class EndBookTitleItem : ViewBindingEpoxyModelWithHolder<SingleTextView>() {

    override fun SingleTextView.bind() {
    }
}
