/*
 * An Epoxy model that builds a TitleItem in code, binds padding, top margin, listener, recommend
 * and background radius onto it, and spans the whole grid row. changedFlags marks which properties
 * were supplied: addTo requires bits 2 (padding) and 4 (recommend), and bit 1 decides whether
 * margin or dpToPixelsFloat(0) becomes the top margin. Binding runs handlePreBind, then bindView
 * or the diff bind against the previous model, then handlePostBind, which calls view.bindRecommend
 * once every property is on the view. equals and hashCode compare padding by content and listener
 * only by nullness, and this governs when Epoxy rebinds.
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
import com.briveto.app.ui.home.HomeSingleCallback
import com.briveto.app.ui.home.epoxy_models.TitleItem
import java.util.Arrays
import java.util.BitSet

class TitleItemModel: EpoxyModel<TitleItem>(), GeneratedModel<TitleItem> {
    /**
     * Top margin in pixels, applied only while bit 1 is set. With the bit clear, the view gets
     * dpToPixelsFloat(0) instead.
     */
    @JvmField
    var margin: Int = 0
    /**
     * Handed to TitleItem.setPadding as one array and must be non-null at bind time. It is
     * compared by content, so a new array holding the same values counts as unchanged.
     */
    @JvmField
    var padding: IntArray? = null
    @JvmField
    var recommend: StoreRecommend? = null
    /**
     * Bits 0, 1, 2 and 4 are read in this class, and reset clears all of them.
     */
    @JvmField
    val `changedFlags` = BitSet(6)
    /**
     * Passed to view.applyBackground on a full bind, and afterwards only when it differs from the
     * previous model's value.
     */
    @JvmField
    var bgRadius: Int = 0
    /**
     * Cast to a function taking a String when bound. Only whether it is null affects equals,
     * hashCode and the diff bind.
     */
    @JvmField
    var listener: HomeSingleCallback? = null

    override fun buildView(parent: ViewGroup): View {
        val v: View = TitleItem(parent.getContext())
        // MarginLayoutParams is required because
        // every bind casts the view's params to that type.
        v.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return v
    }

    override fun bind(view: TitleItem) {
        bindView(view)
    }

    /**
     * Writes padding, margin, listener, recommend and background in that order. padding and
     * recommend go through !!, so a null in either throws NullPointerException.
     */
    fun bindView(view: TitleItem) {
        view.setPadding(padding!!)
        if (changedFlags.get(1)) {
            val `v` = view.getLayoutParams() as ViewGroup.MarginLayoutParams
            `v`.topMargin = margin
            view.setLayoutParams(`v`)
        } else {
            val `v` = view.getLayoutParams() as ViewGroup.MarginLayoutParams
            `v`.topMargin = CommonUtils.dpToPixelsFloat(0).toInt()
            view.setLayoutParams(`v`)
        }
        if (changedFlags.get(0)) {
        }
        view.listener = listener as ((String) -> Any?)?
        view.recommend = recommend!!
        view.applyBackground(bgRadius)
    }

    /**
     * Diff bind. Example: if the previous model had margin 24 with bit 1 and this one also has 24
     * with bit 1, the layout params are untouched; if this one lacks bit 1, the top margin falls
     * back to the dpToPixelsFloat(0) value.
     */
    override fun bind(view: TitleItem, previousModel: EpoxyModel<*>) {
        if (previousModel !is TitleItemModel) {
            bindView(view)
            return
        }
        val `that`: TitleItemModel = previousModel as TitleItemModel
        // Content comparison: [8,8,8,8] against a freshly built [8,8,8,8] skips setPadding.
        if (!Arrays.equals(padding, that.padding)) {
            view.setPadding(padding!!)
        }
        if (changedFlags.get(1)) {
            val layoutParamMargin: Int = margin
            if (layoutParamMargin != that.margin) {
                val `v` = view.getLayoutParams() as ViewGroup.MarginLayoutParams
                `v`.topMargin = layoutParamMargin
                view.setLayoutParams(`v`)
            }
        } else if (that.changedFlags.get(1)) {
            val `v` = view.getLayoutParams() as ViewGroup.MarginLayoutParams
            `v`.topMargin = CommonUtils.dpToPixelsFloat(0).toInt()
            view.setLayoutParams(`v`)
        }
        if (changedFlags.get(0)) {
        } else if (that.changedFlags.get(0)) {
        }
        // A new non-null callback replacing an old non-null one is not written; only a change
        // between null and non-null reassigns view.listener.
        if ((listener == null) != (that.listener == null)) {
            view.listener = listener as ((String) -> Any?)?
        }
        if (if (recommend != null) recommend != that.recommend else that.recommend != null) {
            view.recommend = recommend!!
        }
        // applyBackground runs only on a real radius change, so an unchanged radius costs no
        // background rebuild.
        if (bgRadius != that.bgRadius) {
            view.applyBackground(bgRadius)
        }
    }

    /**
     * Clears the listener so a recycled TitleItem keeps no callback from this model.
     */
    override fun unbind(view: TitleItem) {
        super.unbind(view)
        view.listener = null
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float,
                                     visibleHeight: Int, visibleWidth: Int, view: TitleItem) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: TitleItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun toString(): String {
        return (("TitleItemModel_{" +
                "color_Int=" + 0 +
                ", " + "margin_Int=" + margin +
                ", " + "padding_IntArray=" + padding +
                ", " + "bgRadius_Int=" + bgRadius +
                ", " + "recommend_StoreRecommend=" + recommend +
                "}")
                + super.toString())
    }

    /**
     * margin, padding contents, bgRadius and recommend must all match. listener counts only by
     * whether it is null, and changedFlags is not compared.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is TitleItemModel) {
            return false
        }
        if (!super.equals(o)) {
            return false
        }
        val that: TitleItemModel = o as TitleItemModel
        if (margin != that.margin) {
            return false
        }
        if (!Arrays.equals(padding, that.padding)) {
            return false
        }
        if (bgRadius != that.bgRadius) {
            return false
        }
        if (if (recommend != null) recommend != that.recommend else that.recommend != null) {
            return false
        }
        return if ((listener == null) != (that.listener == null)) {
            false
        } else true
    }

    /**
     * Consistent with equals, because Arrays.hashCode hashes padding by content just as
     * Arrays.equals compares it. Example: margin 0, bgRadius 0 and null padding, recommend and
     * listener give 31^10·h in wrapping Int arithmetic, where h is super.hashCode().
     */
    override fun hashCode(): Int {
        var result: Int = super.hashCode()
        // 887503681 is 31^6
        result = 887503681 * result + margin
        result = 31 * result + Arrays.hashCode(padding)
        result = 31 * result + bgRadius
        result = 31 * result + if (recommend != null) recommend.hashCode() else 0
        result = 31 * result + if (listener != null) 1 else 0
        return result
    }

    /**
     * bindRecommend runs after validation, when padding, margin, listener, recommend and
     * background have been placed by either bind path.
     */
    override fun handlePostBind(view: TitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position)
        view.bindRecommend()
    }

    /**
     * Always the full span count, so the title occupies its own grid row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: TitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position)
    }

    /**
     * The model is added before the checks, so a missing padding (bit 2) or recommend (bit 4)
     * throws IllegalStateException after the add.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!changedFlags.get(2)) {
            throw IllegalStateException("A value is required for setPadding")
        }
        if (!changedFlags.get(4)) {
            throw IllegalStateException("A value is required for recommend")
        }
    }

    /**
     * Clears all flags and fields, so padding and recommend must be supplied again before the next
     * addTo.
     */
    override fun reset(): EpoxyModel<TitleItem> {
        changedFlags.clear()
        margin = 0
        padding = null
        bgRadius = 0
        recommend = null
        listener = null
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<TitleItem> {
        super.show()
        return this
    }

    override fun show(show: Boolean): EpoxyModel<TitleItem> {
        super.show(show)
        return this
    }

    override fun hide(): EpoxyModel<TitleItem> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<TitleItem> {
        super.id(id)
        return this
    }

    override fun id(id: Long, id2: Long): EpoxyModel<TitleItem> {
        super.id(id, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<TitleItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, id2: Long): EpoxyModel<TitleItem> {
        super.id(key, id2)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<TitleItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<TitleItem> {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    override fun id(vararg id: Number): EpoxyModel<TitleItem> {
        super.id(*id)
        return this
    }

    /**
     * Views come from buildView, so layout resources are rejected, as in getDefaultLayout.
     */
    override fun layout(layoutRes: Int): EpoxyModel<TitleItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    /**
     * Sets a string id and returns TitleItemModel, so calls specific to this type can keep
     * chaining.
     */
    fun withId(s: String): TitleItemModel {
        super.id(s)
        return this
    }

    /**
     * Same as spanSizeOverride but typed TitleItemModel for chaining; a null callback leaves span
     * size to getSpanSize.
     */
    fun withSpanSizeOverride(s: EpoxyModel.SpanSizeOverrideCallback?): TitleItemModel {
        super.spanSizeOverride(s)
        return this
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }
}
