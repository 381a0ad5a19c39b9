/*
 * Epoxy model that builds a CarouselNoSnap in code and pushes its configuration onto it. A plain
 * bind applies every property, while bind with a previous model calls only the setters whose
 * values differ. setFlags records which optional properties were assigned, and it picks one of the
 * alternative padding and sizing options. The models list must be assigned before addTo succeeds.
 * handlePostBind re-adds the item decoration and posts the scroll after each bind, and unbind
 * detaches the decoration, the pending controller build and the adapter.
 */
package app.home.epoxy

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.briveto.app.ui.home.epoxy_models.CarouselNoSnap
import com.briveto.app.ui.home.model_helpers.EpoxyCarouselNoSnapBuilder
import epoxy.CarouselNoSnapModelBuilder
import java.util.BitSet

class CarouselNoSnapModel : EpoxyModel<CarouselNoSnap>(), GeneratedModel<CarouselNoSnap>,
    CarouselNoSnapModelBuilder {
    /**
     * Bits this class reads: 2 requires models, 3 selects setPadding(null), 5
     * numViewsToShowOnScreen, 6 initialPrefetchItemCount, 7 paddingRes and 8 paddingDp. Padding
     * checks bits 3, then 7, then 8, so an earlier bit outranks the later ones.
     */
    @JvmField
    val setFlags = BitSet(9)

    @JvmField
    var scrollTo = false
    @JvmField
    var itemDecoration: RecyclerView.ItemDecoration? = null
    @JvmField
    var models: List<EpoxyModel<*>>? = null
    @JvmField
    var hasFixedSize = false
    @JvmField
    var numViewsToShowOnScreen = 0.0f
    @JvmField
    var initialPrefetchItemCount = 0
    @JvmField
    var paddingRes = 0
    /**
     * Passed to setPaddingDp whenever none of bits 3, 7 or 8 is set, so -1 reaches the view unless
     * a padding option is chosen.
     */
    @JvmField
    var paddingDp = -1
    override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        addWithDebugValidation(epoxyController)
        // Bit 2 must be set because applyProperties and the diffing bind both dereference models
        // with !!. The check runs after the model has been added to the controller.
        if (!this.setFlags[2]) {
            throw IllegalStateException("A value is required for setModels")
        }
    }

    override fun bind(holder: CarouselNoSnap) {
        applyProperties(holder)
    }

    /**
     * A previous model of another type gets the full apply. Otherwise each property is compared
     * with the previous model, so an unchanged carousel receives no setter calls.
     */
    override fun bind(holder: CarouselNoSnap, previousModel: EpoxyModel<*>) {
        if (previousModel !is CarouselNoSnapModel) {
            applyProperties(holder)
            return
        }

        // With bit 3 set on both models, nothing is called, since padding is always passed as
        // null. If this model uses no padding option but the previous one did,
        // setPaddingDp(paddingDp) returns the view to the default, normally -1.
        if (setFlags[3]) {
            if (!previousModel.setFlags[3]) {
                holder.setPadding(null)
            }
        } else if (setFlags[7]) {
            if (paddingRes != previousModel.paddingRes) {
                holder.setPaddingRes(paddingRes)
            }
        } else if (setFlags[8]) {
            if (paddingDp != previousModel.paddingDp) {
                holder.setPaddingDp(paddingDp)
            }
        } else if (previousModel.setFlags[3] || previousModel.setFlags[7] || previousModel.setFlags[8]) {
            holder.setPaddingDp(paddingDp)
        }
        // hasFixedSize has no alternative option, so it is compared whatever the flags say.
        if (hasFixedSize != previousModel.hasFixedSize) {
            holder.setHasFixedSize(hasFixedSize)
        }
        // Float.compareTo treats NaN as equal to NaN and -0.0f as different from 0.0f. Dropping
        // both sizing options falls back to setNumViewsToShowOnScreen with the current value, 0.0f
        // by default.
        if (setFlags[5]) {
            if (previousModel.numViewsToShowOnScreen.compareTo(numViewsToShowOnScreen) != 0) {
                holder.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
            }
        } else if (setFlags[6]) {
            if (initialPrefetchItemCount != previousModel.initialPrefetchItemCount) {
                holder.setInitialPrefetchItemCount(initialPrefetchItemCount)
            }
        } else if (previousModel.setFlags[5] || previousModel.setFlags[6]) {
            holder.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
        }
        // This uses list equality, so a new list whose elements are equal skips setModels.
        if (models != previousModel.models) {
            holder.setModels(models!!)
        }
        // The item animator is set to null only when scrollTo turns on. Turning it off updates
        // scrollToEnabled but does not restore an animator.
        if (scrollTo != previousModel.scrollTo) {
            if (scrollTo) {
                holder.itemAnimator = null
            }
            holder.scrollToEnabled = scrollTo
        }
        // Only the presence of a decoration is compared, which matches equals and hashCode.
        // Changing from one non-null decoration to another makes no call here.
        if (itemDecoration == null != (previousModel.itemDecoration == null)) {
            holder.setItemDecoration(itemDecoration)
        }
    }

    /**
     * Sets every property with the same precedence as the diffing bind. With no padding flag the
     * view gets setPaddingDp(paddingDp), with neither sizing flag it gets
     * setNumViewsToShowOnScreen(numViewsToShowOnScreen), and models must already be non-null.
     */
    fun applyProperties(holder: CarouselNoSnap) {
        if (setFlags[3]) {
            holder.setPadding(null)
        } else if (setFlags[7]) {
            holder.setPaddingRes(paddingRes)
        } else if (setFlags[8]) {
            holder.setPaddingDp(paddingDp)
        } else {
            holder.setPaddingDp(paddingDp)
        }
        holder.setHasFixedSize(hasFixedSize)
        if (setFlags[5]) {
            holder.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
        } else if (setFlags[6]) {
            holder.setInitialPrefetchItemCount(initialPrefetchItemCount)
        } else {
            holder.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
        }
        holder.setModels(models!!)
        if (scrollTo) {
            holder.itemAnimator = null
        }
        holder.scrollToEnabled = scrollTo
        holder.setItemDecoration(itemDecoration)
    }

    /**
     * The view is built in code, which is why layout and getDefaultLayout throw. It is full width
     * with wrap-content height, and nested scrolling is turned off.
     */
    override fun buildView(parent: ViewGroup): CarouselNoSnap {
        val carouselNoSnap = CarouselNoSnap(parent.context)
        carouselNoSnap.isNestedScrollingEnabled = false
        carouselNoSnap.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return carouselNoSnap
    }

    /**
     * Unit-returning forms of the id and spanSizeOverride overloads. Each forwards to the
     * EpoxyModel method of the same shape.
     */
    fun withId(id: Long) {
        super.id(id)
    }

    fun withId(key1: Long, key2: Long) {
        super.id(key1, key2)
    }

    fun withId(key: CharSequence) {
        super.id(key)
    }

    fun withId(key: CharSequence, id: Long) {
        super.id(key, id)
    }

    fun withId(key: CharSequence, vararg otherKeys: CharSequence) {
        super.id(key, *otherKeys)
    }

    fun withId(vararg ids: Number) {
        super.id(*ids)
    }

    fun withSpanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?) {
        super.spanSizeOverride(callback)
    }

    override fun layout(@LayoutRes layRes: Int): EpoxyModel<CarouselNoSnap> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Returning spanCount makes the carousel fill the whole row in a grid.
     */
    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = spanCount

    /**
     * Returning true asks Epoxy to save and restore this view's state, such as its scroll
     * position, across recycling.
     */
    override fun shouldSaveViewState(): Boolean {
        return true
    }

    /**
     * Order: remove the decoration, cancel any pending build on the holder's controller, clear,
     * then detach the adapter. swapAdapter(null, true) also removes and recycles the existing
     * child views.
     */
    override fun unbind(holder: CarouselNoSnap) {
        super.unbind(holder)
        holder.setItemDecoration(null)
        val epoxyController: EpoxyController? = holder.getController()
        epoxyController?.cancelPendingModelBuild()
        holder.clear()
        holder.swapAdapter(null, true)
    }

    /**
     * Restores the same defaults as the declarations, including paddingDp = -1, and clears every
     * flag. A reused model therefore needs models assigned again before addTo.
     */
    override fun reset(): EpoxyModel<CarouselNoSnap> {
        setFlags.clear()
        scrollTo = false
        itemDecoration = null
        models = null
        hasFixedSize = false
        numViewsToShowOnScreen = 0.0f
        initialPrefetchItemCount = 0
        paddingRes = 0
        paddingDp = -1
        super.reset()
        return this
    }

    /**
     * These overrides only narrow the return type so that calls can be chained.
     */
    override fun show(): EpoxyModel<CarouselNoSnap> = this.apply { super.show() }

    override fun show(animate: Boolean): EpoxyModel<CarouselNoSnap> = this.apply { super.show(animate) }

    override fun hide(): EpoxyModel<CarouselNoSnap> = this.apply { super.hide() }

    override fun id(id: Long): CarouselNoSnapModel = this.apply { super.id(id) }

    override fun id(vararg ids: Number?): CarouselNoSnapModel = this.apply { super.id(*ids) }

    override fun id(key1: Long, key2: Long): CarouselNoSnapModel = this.apply {
        super.id(key1, key2)
    }

    override fun id(key: CharSequence?): CarouselNoSnapModel = this.apply { super.id(key) }

    override fun id(
        key: CharSequence?, vararg otherKeys: CharSequence?
    ): CarouselNoSnapModel = this.apply {
        super.id(key, *otherKeys)
    }

    override fun id(
        key: CharSequence?, id: Long
    ): CarouselNoSnapModel = this.apply {
        super.id(key, id)
    }

    override fun spanSizeOverride(
        override: EpoxyModel.SpanSizeOverrideCallback?
    ): CarouselNoSnapModel = this.apply {
        super.spanSizeOverride(override)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: CarouselNoSnap) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: CarouselNoSnap
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    /**
     * Takes the decoration count before the loop and calls removeItemDecorationAt for each index
     * below it, then adds view.decoration if there is one. The scroll to position 0 is posted, so
     * it runs after the current call returns.
     */
    override fun handlePostBind(view: CarouselNoSnap, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val dc = view.itemDecorationCount
        run {
            var i = 0
            while (i < dc) {
                view.removeItemDecorationAt(i)
                i++
            }
        }
        val itemDecoration = view.decoration
        itemDecoration?.let { view.addItemDecoration(itemDecoration) }
        if (view.scrollToEnabled) {
            view.post { view.scrollToPosition(0) }
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: CarouselNoSnap, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * Every field is compared except itemDecoration, which is compared only by presence. The float
     * is compared with compareTo, so a NaN on both sides counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CarouselNoSnapModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (scrollTo != other.scrollTo) {
            return false
        }
        if (itemDecoration == null != (other.itemDecoration == null)) {
            return false
        }
        if (if (models != null) models != other.models else other.models != null) {
            return false
        }
        if (hasFixedSize != other.hasFixedSize) {
            return false
        }
        if (other.numViewsToShowOnScreen.compareTo(numViewsToShowOnScreen) != 0) {
            return false
        }
        return if (initialPrefetchItemCount != other.initialPrefetchItemCount) {
            false
        } else if (paddingRes != other.paddingRes) {
            false
        } else {
            paddingDp == other.paddingDp
        }
    }

    /**
     * Fields are mixed in the same order that equals compares them. Decoration and models
     * contribute 1 or 0 and the list hash or 0, respectively.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 28629151 * result + (if (scrollTo) 1 else 0)
        result = 31 * result + if (itemDecoration == null) 0 else 1
        result = 31 * result + if (models != null) models.hashCode() else 0
        // the padding attribute is always null and contributes 0
        result = 961 * result + if (hasFixedSize) 1 else 0
        // 0.0f and -0.0f both hash to 0 here because != uses IEEE comparison. equals still tells
        // them apart, so equal models keep equal hashes.
        result =
            31 * result + if (numViewsToShowOnScreen != 0.0f) numViewsToShowOnScreen.toBits() else 0
        result = 31 * result + initialPrefetchItemCount
        result = 31 * result + paddingRes
        result = 31 * result + paddingDp
        return result
    }

    override fun toString(): String {
        return "CarouselNoSnapModel_{scrollTo0_Boolean=" + scrollTo +
                ", itemDecoration_ItemDecoration=" + itemDecoration +
                ", models_List=" + models +
                ", padding_Padding=" + null +
                ", hasFixedSize_Boolean=" + hasFixedSize +
                ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen +
                ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount +
                ", paddingRes_Int=" + paddingRes +
                ", paddingDp_Int=" + paddingDp +
                "}" +
                super.toString()
    }

    // The builder interface's setters: each goes through EpoxyCarouselNoSnapBuilder over this model, which
    // returns the model, as the carouselNoSnapBuilder block's setters do.
    override fun onBind(listener: OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap>?) = EpoxyCarouselNoSnapBuilder(this).onBind(listener)
    override fun onUnbind(listener: OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap>?) = EpoxyCarouselNoSnapBuilder(this).onUnbind(listener)
    override fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap>?) =
        EpoxyCarouselNoSnapBuilder(this).onVisibilityStateChanged(listener)
    override fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap>?) =
        EpoxyCarouselNoSnapBuilder(this).onVisibilityChanged(listener)
    override fun scrollTo0(scrollTo0: Boolean) = EpoxyCarouselNoSnapBuilder(this).scrollTo0(scrollTo0)
    override fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?) = EpoxyCarouselNoSnapBuilder(this).itemDecoration(itemDecoration)
    override fun hasFixedSize(hasFixedSize: Boolean) = EpoxyCarouselNoSnapBuilder(this).hasFixedSize(hasFixedSize)
    override fun numViewsToShowOnScreen(numViewsToShowOnScreen: Float) =
        EpoxyCarouselNoSnapBuilder(this).numViewsToShowOnScreen(numViewsToShowOnScreen)
    override fun initialPrefetchItemCount(initialPrefetchItemCount: Int) =
        EpoxyCarouselNoSnapBuilder(this).initialPrefetchItemCount(initialPrefetchItemCount)
    override fun paddingRes(paddingRes: Int) = EpoxyCarouselNoSnapBuilder(this).paddingRes(paddingRes)
    override fun paddingDp(paddingDp: Int) = EpoxyCarouselNoSnapBuilder(this).paddingDp(paddingDp)
    override fun padding(padding: Carousel.Padding?) = EpoxyCarouselNoSnapBuilder(this).padding(padding)
    override fun models(models: List<EpoxyModel<*>>) = EpoxyCarouselNoSnapBuilder(this).models(models)

    /** EpoxyModel.onMutation is protected: the builder's setters reach it through this (see onMutation below). */
    fun checkMutation() = onMutation()
}

/** The builder's setters call the model's onMutation, as the generated setters do from inside the model. */
fun CarouselNoSnapModel.onMutation() = checkMutation()
