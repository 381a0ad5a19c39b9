/*
 * Epoxy model for a LoadingItem view whose only property is its background colour. The view is
 * built by inflating item_home_recommend_state_loading into a LoadingItem container. Bit 0 of
 * setFlags records that withColor was called; without it the background is white. The diffing bind
 * calls setBackgroundColor only when the colour changed or the colour option was dropped.
 */
package app.home.epoxy

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.binding.ItemHomeRecommendStateLoadingBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.obvevel.app.R
import com.briveto.app.ui.home.epoxy_models.LoadingItem
import java.util.BitSet

class LoadingItemModel : EpoxyModel<LoadingItem>(), GeneratedModel<LoadingItem> {

    /**
     * Bit 0 is set by withColor and cleared only by reset.
     */
    @JvmField
    val setFlags = BitSet(1)
    /**
     * Reaches the view only when bit 0 is set; otherwise white is used instead.
     */
    @JvmField
    var color: Int = 0

    /**
     * No property is required here, so addTo adds the model without any extra check.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun bind(model: LoadingItem) {
        when {
            !setFlags.get(0) -> {
                model.setBackgroundColor(Color.WHITE)
            }

            else -> {
                model.setBackgroundColor(color)
            }
        }
    }

    /**
     * There are four cases. A different model type gets the full apply. A set colour is applied
     * only if it differs, so red after red makes no call. A colour dropped since the previous
     * model resets the background to white. With neither model setting a colour, nothing is
     * called.
     */
    override fun bind(model: LoadingItem, previousModel: EpoxyModel<*>) {
        when {
            previousModel !is LoadingItemModel -> {
                when {
                    !setFlags.get(0) -> {
                        model.setBackgroundColor(Color.WHITE)
                    }

                    else -> {
                        model.setBackgroundColor(color)
                    }
                }
            }

            setFlags.get(0) -> {
                when {
                    color != previousModel.color -> {
                        model.setBackgroundColor(color)
                    }
                }
            }

            previousModel.setFlags.get(0) -> model.setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * The layout is inflated without attaching and then added to the LoadingItem itself, so the
     * container is the view Epoxy holds. Full width, wrap-content height.
     */
    override fun buildView(parent: ViewGroup): LoadingItem = LoadingItem(parent.context, null, 0).apply {
        val layoutId = R.layout.item_home_recommend_state_loading
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        addView(view)
        ItemHomeRecommendStateLoadingBinding.bind(view)
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun unbind(model: LoadingItem) {
        super.unbind(model)
    }

    /**
     * The flag is set and onMutation runs before the new colour is stored.
     */
    fun withColor(color: Int): LoadingItemModel = this.apply {
        setFlags.set(0)
        onMutation()
        this.color = color
    }

    /**
     * Clears bit 0 and zeroes color, so a reused model binds white until withColor is called
     * again.
     */
    override fun reset(): EpoxyModel<LoadingItem> = this.apply {
        setFlags.clear()
        color = 0
        super.reset()
    }

    override fun show(): EpoxyModel<LoadingItem> = this.apply { super.show() }

    override fun show(animate: Boolean): EpoxyModel<LoadingItem> = this.apply { super.show(animate) }

    override fun hide(): EpoxyModel<LoadingItem> = this.apply { super.hide() }

    override fun id(id: Long): EpoxyModel<LoadingItem> = this.apply { super.id(id) }

    override fun id(vararg ids: Number): EpoxyModel<LoadingItem> = this.apply { super.id(*ids) }

    override fun id(key1: Long, key2: Long): EpoxyModel<LoadingItem> = this.apply {
        super.id(key1, key2)
    }

    override fun id(key: CharSequence?): EpoxyModel<LoadingItem> = this.apply { super.id(key) }

    override fun id(
        key: CharSequence?, vararg otherKeys: CharSequence
    ): EpoxyModel<LoadingItem> = this.apply {
        super.id(key, *otherKeys)
    }

    override fun id(
        key: CharSequence?, id: Long
    ): EpoxyModel<LoadingItem> = this.apply {
        super.id(key, id)
    }

    /**
     * Chaining form of id(CharSequence) that returns this model's own type.
     */
    fun withId(id: String): LoadingItemModel = this.apply {
        super.id(id)
    }

    override fun spanSizeOverride(
        override: EpoxyModel.SpanSizeOverrideCallback?
    ): EpoxyModel<LoadingItem> = this.apply {
        super.spanSizeOverride(override)
    }

    /**
     * Chaining form of spanSizeOverride that returns LoadingItemModel instead of EpoxyModel.
     */
    fun withSpanSizeOverride(
        override: EpoxyModel.SpanSizeOverrideCallback?
    ): LoadingItemModel = this.apply {
        super.spanSizeOverride(override)
    }

    override fun layout(@LayoutRes layRes: Int): EpoxyModel<LoadingItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun onVisibilityStateChanged(
        visibilityState: Int, view: LoadingItem
    ) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: LoadingItem
    ) {
        super.onVisibilityChanged(
            percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view
        )
    }


    /**
     * Runs after each bind. It checks that the model was not changed during binding and does
     * nothing else.
     */
    override fun handlePostBind(model: LoadingItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, model: LoadingItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", position
        )
    }

    override fun getViewType(): Int = 0

    /**
     * Equal when the base EpoxyModel fields match and the colour values match.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is LoadingItemModel -> return false
            !super.equals(other) -> return false
        }

        if (color != other.color) {
            return false
        }
        return true
    }

    /**
     * Combines the base hash with color.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 28629151 * result + color
        return result
    }

    override fun toString(): String =
        "LoadingItemModel_{" + "color_Int=" + color + "}" + super.toString()

    /**
     * Returning spanCount makes the loading row fill the whole row in a grid.
     */
    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = spanCount
}
