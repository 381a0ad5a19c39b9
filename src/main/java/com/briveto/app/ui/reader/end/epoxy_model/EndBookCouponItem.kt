/*
 * Epoxy model that, on every bind, loads the dedicatedData image URL into bookCover with Glide;
 * dedicatedData must be set before binding, or the lateinit access throws.
 */
package com.briveto.app.ui.reader.end.epoxy_model

import app.binding.EndCouponBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.briveto.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class EndBookCouponItem : ViewBindingEpoxyModelWithHolder<EndCouponBinding>() {
    @EpoxyAttribute
    lateinit var dedicatedData: DedicatedNovelBean

    override fun EndCouponBinding.bind() {
        Glide.with(bookCover)
            .load(dedicatedData.imgUrl)
            .into(bookCover)
    }
}
