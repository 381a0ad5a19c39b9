/*
 * Fills in one CarouselNoSnapModel: child models are collected through add, and every other setter
 * forwards its value to that model. Each setter calls onMutation on the model before changing it.
 * Setters record which attributes were chosen as bits in setFlags. Several setters form exclusive
 * groups: padding, paddingRes and paddingDp use bits 3, 7 and 8, and numViewsToShowOnScreen and
 * initialPrefetchItemCount use bits 5 and 6. In each group, choosing one form clears the others'
 * bits and resets their values. Setters return the wrapped model rather than this builder, so
 * calls chained after the first go to the model directly.
 */
package com.briveto.app.ui.home.model_helpers

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.ModelCollector
import app.home.epoxy.CarouselNoSnapModel
import app.home.epoxy.onMutation
import com.briveto.app.ui.home.epoxy_models.CarouselNoSnap
import epoxy.CarouselNoSnapModelBuilder

/**
 * The model is created here by default, so each builder owns its own model unless one is passed
 * in.
 */
class EpoxyCarouselNoSnapBuilder(
    internal val carouselNoSnapModel: CarouselNoSnapModel = CarouselNoSnapModel()
) : ModelCollector, CarouselNoSnapModelBuilder {
    /**
     * Children gathered by add. This same list object is handed to the model, so later adds also
     * grow the model's models.
     */
    private val models: MutableList<EpoxyModel<*>> = ArrayList()
    /**
     * Each call appends one child and assigns the whole list to the model again, setting bit 2 to
     * record that models were given.
     */
    public override fun add(model: EpoxyModel<*>) {
        models.add(model)
        val currentModels = this.models
        val carouselModel = carouselNoSnapModel
        if (currentModels == null) {
            throw IllegalArgumentException("models cannot be null")
        } else {
            carouselModel.setFlags.set(2)
            carouselModel.onMutation()
            carouselModel.models = currentModels
        }
    }



    /**
     * Forwarded to the model, which handles the span size override.
     */
    public override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        carouselModel.spanSizeOverride(callback)
        return carouselModel
    }

    /**
     * Replaces the model's list with the given one. A later add appends to the builder's own list
     * and hands that list back, replacing the one given here.
     */
    public override fun models(models: List<EpoxyModel<*>>): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        if (models == null) {
            throw IllegalArgumentException("models cannot be null")
        } else {
            carouselModel.setFlags.set(2)
            carouselModel.onMutation()
            carouselModel.models = models
        }
        return carouselModel
    }

    public override fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        carouselModel.onMutation()
        return carouselModel
    }

    public override fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        carouselModel.onMutation()
        // Stored on the model as given; null is passed through unchanged.
        carouselModel.itemDecoration = itemDecoration
        return carouselModel
    }

    /**
     * Sizing by the number of views on screen excludes sizing by prefetch count. Bit 5 is set, bit
     * 6 is cleared and initialPrefetchItemCount is reset to 0. Calling initialPrefetchItemCount
     * afterwards reverses all of this.
     */
    public override fun numViewsToShowOnScreen(numViewsToShowOnScreen: Float): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        carouselModel.setFlags.set(5)
        carouselModel.setFlags.clear(6)
        carouselModel.initialPrefetchItemCount = 0
        carouselModel.onMutation()
        carouselModel.numViewsToShowOnScreen = numViewsToShowOnScreen
        return carouselModel
    }

    /**
     * Mirror of numViewsToShowOnScreen: sets bit 6, clears bit 5 and resets numViewsToShowOnScreen
     * to 0.0f, so whichever of the two is called last wins.
     */
    public override fun initialPrefetchItemCount(initialPrefetchItemCount: Int): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.setFlags.set(6)
        carouselNoSnapModel.setFlags.clear(5)
        carouselNoSnapModel.numViewsToShowOnScreen = 0.0f
        carouselNoSnapModel.onMutation()
        carouselNoSnapModel.initialPrefetchItemCount = initialPrefetchItemCount
        return carouselNoSnapModel
    }

    /**
     * This and every other id overload pass their arguments unchanged to the model's matching id
     * method and return the model.
     */
    override fun id(id1: Long, id2: Long): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        carouselModel.id(id1, id2)
        return carouselModel
    }

    override fun id(id: Long): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        carouselModel.id(id)
        return carouselModel
    }



    public override fun id(key: CharSequence?): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        carouselModel.id(key)
        return carouselModel
    }

    public override fun id(key: CharSequence?, id: Long): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        carouselModel.id(key, id)
        return carouselModel
    }

    public override fun id(vararg ids: Number?): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        carouselModel.id(*ids)
        return carouselModel
    }

    public override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        carouselModel.id(key, *otherKeys)
        return carouselModel
    }

    /**
     * Choosing a padding resource clears the dp and Carousel.Padding forms. Bits 3 and 8 are
     * cleared and paddingDp is reset to -1, the value that marks dp padding as unset here.
     */
    public override fun paddingRes(paddingRes: Int): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        carouselModel.setFlags.set(7)
        carouselModel.setFlags.clear(3)
        carouselModel.setFlags.clear(8)
        carouselModel.paddingDp = -1
        carouselModel.onMutation()
        carouselModel.paddingRes = paddingRes
        return carouselModel
    }

    public override fun hasFixedSize(hasFixedSize: Boolean): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        carouselModel.onMutation()
        carouselModel.hasFixedSize = hasFixedSize
        return carouselModel
    }

    public override fun onUnbind(listener: OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        carouselModel.onMutation()
        return carouselModel
    }

    /**
     * Choosing dp padding clears the resource and Carousel.Padding forms. Bits 3 and 7 are cleared
     * and paddingRes is reset to 0.
     */
    public override fun paddingDp(paddingDp: Int): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        carouselModel.setFlags.set(8)
        carouselModel.setFlags.clear(3)
        carouselModel.setFlags.clear(7)
        carouselModel.paddingRes = 0
        carouselModel.onMutation()
        carouselModel.paddingDp = paddingDp
        return carouselModel
    }

    /**
     * The value is stored in the model's scrollTo field.
     */
    public override fun scrollTo0(scrollTo0: Boolean): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        carouselModel.onMutation()
        carouselModel.scrollTo = scrollTo0
        return carouselModel
    }

    public override fun onBind(listener: OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        carouselModel.onMutation()
        return carouselModel
    }

    /**
     * Sets bit 3 and resets the other two padding forms, with paddingRes set to 0 and paddingDp
     * set to -1. These are the same reset values the other two padding setters use.
     */
    public override fun padding(padding: Carousel.Padding?): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        carouselModel.setFlags.set(3)
        carouselModel.setFlags.clear(7)
        carouselModel.paddingRes = 0
        carouselModel.setFlags.clear(8)
        carouselModel.paddingDp = -1
        carouselModel.onMutation()
        return carouselModel
    }

    public override fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        val carouselModel = carouselNoSnapModel
        carouselModel.onMutation()
        return carouselModel
    }
}
