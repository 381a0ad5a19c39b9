/*
 * Every setter returns a CarouselNoSnapModelBuilder, so the calls chain one after another inside
 * the builder block, each giving one property of the carousel model; the listener setters are
 * typed with both the model and its CarouselNoSnap view.
 */
package epoxy

import androidx.recyclerview.widget.RecyclerView
import app.home.epoxy.CarouselNoSnapModel
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.briveto.app.ui.home.epoxy_models.CarouselNoSnap

/**
 * The setters of a CarouselNoSnapModel, as EpoxyCarouselNoSnapBuilder (the carouselNoSnapBuilder
 * block) and the model itself offer them.
 */
interface CarouselNoSnapModelBuilder {
    /**
     * The bound and unbound callbacks receive the model together with its CarouselNoSnap view.
     */
    fun onBind(listener: OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder
    fun onUnbind(listener: OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder
    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder
    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder
    /**
     * Passing true asks the carousel to go back to its first item.
     */
    fun scrollTo0(scrollTo0: Boolean): CarouselNoSnapModelBuilder
    fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?): CarouselNoSnapModelBuilder
    fun hasFixedSize(hasFixedSize: Boolean): CarouselNoSnapModelBuilder
    /**
     * A fraction is allowed, so a value such as 2.5 sizes the items to show a part of the next
     * one.
     */
    fun numViewsToShowOnScreen(numViewsToShowOnScreen: Float): CarouselNoSnapModelBuilder
    fun initialPrefetchItemCount(initialPrefetchItemCount: Int): CarouselNoSnapModelBuilder
    /**
     * paddingRes, paddingDp and padding are three ways of giving the same padding: a dimension
     * resource, a dp value, or a Carousel.Padding.
     */
    fun paddingRes(paddingRes: Int): CarouselNoSnapModelBuilder
    fun paddingDp(paddingDp: Int): CarouselNoSnapModelBuilder
    fun padding(padding: Carousel.Padding?): CarouselNoSnapModelBuilder
    fun models(models: List<EpoxyModel<*>>): CarouselNoSnapModelBuilder
    /**
     * Each id overload ends in one long id that Epoxy uses to match models between builds; several
     * numbers or char sequence keys are hashed together into that id.
     */
    fun id(id: Long): CarouselNoSnapModelBuilder
    fun id(vararg ids: Number?): CarouselNoSnapModelBuilder
    fun id(id1: Long, id2: Long): CarouselNoSnapModelBuilder
    fun id(key: CharSequence?): CarouselNoSnapModelBuilder
    fun id(key: CharSequence?, vararg otherKeys: CharSequence?): CarouselNoSnapModelBuilder
    fun id(key: CharSequence?, id: Long): CarouselNoSnapModelBuilder
    /**
     * Lets the model take other than its default span in a grid layout.
     */
    fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): CarouselNoSnapModelBuilder
}
