/*
 * An Epoxy model that builds a FooterChangeItem in code, copies index, listener, recommend and
 * state onto it, and fills a whole grid row. changedFlags records which properties were given:
 * addTo refuses the model unless bits 3 and 4 (recommend and state) are set, and bits 1 and 2
 * choose the background and top-margin values during binding. Epoxy calls handlePreBind, then one
 * of the bind methods, then handlePostBind, which starts the view's loading animation; unbind
 * stops it and drops the listener. equals and hashCode decide whether Epoxy rebinds, and both
 * check only whether listener is null, not which callback it is.
 */
package app.home.epoxy

import android.view.View
import android.view.ViewGroup
import app.model.StoreRecommend
import app.util6.CommonUtils
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.briveto.app.ui.home.HomeBoxedCallback
import com.briveto.app.ui.home.epoxy_models.FooterChangeItem
import com.elritix.domain.model.State
import java.util.BitSet

class FooterChangeItemModel: EpoxyModel<FooterChangeItem>(), GeneratedModel<FooterChangeItem> {
    @JvmField
    var index: Int = 0
    /**
     * Set of properties given a value. Bits 1 to 4 are read in this class, and reset clears them
     * all.
     */
    @JvmField
    val `changedFlags` = BitSet(6)
    /**
     * Must be non-null by bind time because both bind paths apply !!. addTo checks bit 3, not the
     * value itself.
     */
    @JvmField
    var recommend: StoreRecommend? = null
    /**
     * Like recommend, this is dereferenced with !! when bound, and bit 4 must be set before addTo
     * accepts the model.
     */
    @JvmField
    var state: State? = null
    /**
     * Handed to the view through a cast to a function of (Int, StoreRecommend). Only its nullness
     * counts toward equals, hashCode and the diff bind.
     */
    @JvmField
    var listener: HomeBoxedCallback? = null

    /**
     * Creates the view in code, full width and wrapping its content. The margin params let both
     * bind paths cast getLayoutParams and set topMargin.
     */
    override fun buildView(parent: ViewGroup): View {
        val v: View = FooterChangeItem(parent.getContext())
        v.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return v
    }

    override fun bind(view: FooterChangeItem) {
        bindView(view)
    }

    /**
     * Full bind, used for a fresh view or when the previous model was another class. Every
     * property is written, so a null recommend or state throws NullPointerException here.
     */
    fun bindView(view: FooterChangeItem) {
        if (changedFlags.get(2)) {
            val `v` = view.getLayoutParams() as ViewGroup.MarginLayoutParams
            `v`.topMargin = 0
            view.setLayoutParams(`v`)
        } else {
            val `v` = view.getLayoutParams() as ViewGroup.MarginLayoutParams
            `v`.topMargin = CommonUtils.dpToPixelsFloat(0).toInt()
            view.setLayoutParams(`v`)
        }
        // Bit 1 selects a transparent background (0). Otherwise -0x1, the ARGB int with every bit
        // set, gives opaque white.
        if (changedFlags.get(1)) {
            view.setBackgroundColor(0)
        } else {
            view.setBackgroundColor(-0x1)
        }
        view.index = index
        view.listener = listener as ((Int, StoreRecommend) -> Any?)?
        view.recommend = recommend!!
        view.state = state!!
    }

    /**
     * Diff bind: compares against the model last bound to this view and writes only what differs.
     * Example: if the old model had bit 1 and this one does not, the background goes back to
     * white; if neither has it, nothing is written.
     */
    override fun bind(view: FooterChangeItem, previousModel: EpoxyModel<*>) {
        if (previousModel !is FooterChangeItemModel) {
            bindView(view)
            return
        }
        val `that`: FooterChangeItemModel = previousModel as FooterChangeItemModel
        if (!changedFlags.get(2) && that.changedFlags.get(2)) {
            val `v` = view.getLayoutParams() as ViewGroup.MarginLayoutParams
            `v`.topMargin = CommonUtils.dpToPixelsFloat(0).toInt()
            view.setLayoutParams(`v`)
        }
        if (!changedFlags.get(1) && that.changedFlags.get(1)) {
            view.setBackgroundColor(-0x1)
        }
        if (index != that.index) {
            view.index = index
        }
        // Only a switch between null and non-null rewrites view.listener; replacing one non-null
        // callback with another leaves the view's existing callback in place.
        if ((listener == null) != (that.listener == null)) {
            view.listener = listener as ((Int, StoreRecommend) -> Any?)?
        }
        // Null-safe inequality: true when exactly one side is null, or when both are non-null and
        // StoreRecommend.equals says they differ.
        if (if (recommend != null) recommend != that.recommend else that.recommend != null) {
            view.recommend = recommend!!
        }
        if (if (state != null) state != that.state else that.state != null) {
            view.state = state!!
        }
    }

    /**
     * Pairs with handlePostBind: the animation started there is stopped here, and the listener is
     * cleared so a recycled view keeps no callback from this model.
     */
    override fun unbind(view: FooterChangeItem) {
        super.unbind(view)
        view.listener = null
        view.stopAnimation()
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float,
                                     visibleHeight: Int, visibleWidth: Int, view: FooterChangeItem) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: FooterChangeItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun toString(): String {
        return (("FooterChangeItemModel_{" +
                "index_Int=" + index +
                ", " + "color_Int=" + 0 +
                ", " + "margin_Int=" + 0 +
                ", " + "recommend_StoreRecommend=" + recommend +
                ", " + "state_State=" + state +
                "}")
                + super.toString())
    }

    /**
     * Epoxy treats equal models as unchanged and skips rebinding. changedFlags is not compared, so
     * models that differ only in their bits are equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is FooterChangeItemModel) {
            return false
        }
        if (!super.equals(o)) {
            return false
        }
        val that: FooterChangeItemModel = o as FooterChangeItemModel
        if (index != that.index) {
            return false
        }
        if (if (recommend != null) recommend != that.recommend else that.recommend != null) {
            return false
        }
        if (if (state != null) state != that.state else that.state != null) {
            return false
        }
        return if ((listener == null) != (that.listener == null)) {
            false
        } else true
    }

    /**
     * Mirrors equals, with listener adding only 1 or 0. Example: index 2 and recommend, state and
     * listener all null give 31^10·h + 2·31^5 in wrapping Int arithmetic, where h is
     * super.hashCode().
     */
    override fun hashCode(): Int {
        var result: Int = super.hashCode()
        // 28629151 is 31^5
        result = 28629151 * result + index
        // 29791 is 31^3
        result = 29791 * result + if (recommend != null) recommend.hashCode() else 0
        result = 31 * result + if (state != null) state.hashCode() else 0
        result = 31 * result + if (listener != null) 1 else 0
        return result
    }

    /**
     * Runs after either bind path. The check throws when debug validation is on and the hashCode
     * differs from the one recorded at addTo; after it, the loading animation restarts on every
     * bind, full or partial.
     */
    override fun handlePostBind(view: FooterChangeItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position)
        view.startLoadingAnimation()
    }

    /**
     * Takes every span, so the footer always occupies a full grid row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: FooterChangeItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position)
    }

    /**
     * The model is added to the controller before the checks run, so a missing recommend or state
     * throws IllegalStateException after the add.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!changedFlags.get(3)) {
            throw IllegalStateException("A value is required for recommend")
        }
        if (!changedFlags.get(4)) {
            throw IllegalStateException("A value is required for state")
        }
    }

    /**
     * Clears every flag and field, so recommend and state must be set again before the next addTo
     * succeeds.
     */
    override fun reset(): EpoxyModel<FooterChangeItem> {
        changedFlags.clear()
        index = 0
        recommend = null
        state = null
        listener = null
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<FooterChangeItem> {
        super.show()
        return this
    }

    override fun show(show: Boolean): EpoxyModel<FooterChangeItem> {
        super.show(show)
        return this
    }

    override fun hide(): EpoxyModel<FooterChangeItem> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<FooterChangeItem> {
        super.id(id)
        return this
    }

    override fun id(id: Long, id2: Long): EpoxyModel<FooterChangeItem> {
        super.id(id, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<FooterChangeItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, id2: Long): EpoxyModel<FooterChangeItem> {
        super.id(key, id2)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<FooterChangeItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<FooterChangeItem> {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    override fun id(vararg id: Number): EpoxyModel<FooterChangeItem> {
        super.id(*id)
        return this
    }

    /**
     * Views come from buildView, so layout resources are rejected; getDefaultLayout throws for the
     * same reason.
     */
    override fun layout(layoutRes: Int): EpoxyModel<FooterChangeItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    /**
     * Sets a string id and returns the concrete type, so calls specific to FooterChangeItemModel
     * can keep chaining.
     */
    fun withId(s: String): FooterChangeItemModel {
        super.id(s)
        return this
    }

    fun withSpanSizeOverride(s: EpoxyModel.SpanSizeOverrideCallback?): FooterChangeItemModel {
        super.spanSizeOverride(s)
        return this
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }
}
