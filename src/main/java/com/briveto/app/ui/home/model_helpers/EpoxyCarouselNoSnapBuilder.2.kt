/*
 * Applies the caller's lambda to a new EpoxyCarouselNoSnapBuilder, takes its carouselNoSnapModel,
 * adds it to this collector and returns it.
 */
package com.briveto.app.ui.home.model_helpers

import app.home.epoxy.CarouselNoSnapModel
import com.airbnb.epoxy.ModelCollector
fun ModelCollector.carouselNoSnapBuilder(builder: EpoxyCarouselNoSnapBuilder.() -> Unit): CarouselNoSnapModel {
    return EpoxyCarouselNoSnapBuilder()
        .apply(builder).let {
            (it.carouselNoSnapModel)
        }.also { add(it) }
}
