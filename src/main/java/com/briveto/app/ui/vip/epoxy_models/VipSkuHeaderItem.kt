/*
 * Epoxy model for the SKU section header; its bind sets nothing, so the layout shows only its own
 * static content.
 */
package com.briveto.app.ui.vip.epoxy_models

import android.annotation.SuppressLint
import app.binding.TitleTextLayout
import com.airbnb.epoxy.EpoxyModelClass
import com.briveto.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class VipSkuHeaderItem : ViewBindingEpoxyModelWithHolder<TitleTextLayout>() {

    override fun TitleTextLayout.bind() {

    }
}
