/*
 * Epoxy model that writes title into the bound view. title must be set before binding, and
 * subclasses cannot override bind.
 */
package com.briveto.app.ui.home.epoxy_models

import app.binding.TitleLikeBinding
import com.briveto.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

/**
 * Epoxy model showing a single title
 */
internal abstract class TitleLikeItem : ViewBindingEpoxyModelWithHolder<TitleLikeBinding>() {
    lateinit var title: String

    final override fun TitleLikeBinding.bind() {
        titleText.text = title
    }
}
