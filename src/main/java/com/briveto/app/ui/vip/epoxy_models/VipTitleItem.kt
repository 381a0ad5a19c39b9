/*
 * Epoxy model that shows the title string given at construction in its title text view on every
 * bind.
 */
package com.briveto.app.ui.vip.epoxy_models

import android.annotation.SuppressLint
import app.binding.TitleBinding
import com.airbnb.epoxy.EpoxyModelClass
import com.briveto.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class VipTitleItem(title: String) : ViewBindingEpoxyModelWithHolder<TitleBinding>() {

    val title: String = title

    override fun TitleBinding.bind() {
        titleText.text = title
    }
}
