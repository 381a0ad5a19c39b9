/*
 * Describes one full-width rank title row for an Epoxy controller. buildView creates a
 * RankTitleItem in code, and the bind methods copy margin, paddingTop, listener, recommend and
 * rankTitle onto it. addTo throws unless changedFlags bits 2 and 3 are set. Bits 0 and 1 choose
 * between the stored margin and padding and their fallbacks. The two-argument bind updates only
 * what differs from the previously bound model, and handlePostBind then calls bindTitle.
 */
package app.home.epoxy

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.airbnb.epoxy.GeneratedModel
import com.briveto.app.ui.home.HomeSingleCallback
import com.briveto.app.ui.home.epoxy_models.RankTitleItem
import java.util.BitSet
import app.util6.CommonUtils
import app.model.RankTitle
import app.model.StoreRecommend

class RankTitleItemModel : EpoxyModel<RankTitleItem>(), GeneratedModel<RankTitleItem> {

    // Tracks which attributes were explicitly assigned
    val changedFlags = BitSet(5)

    /**
     * changedFlags bits: 0 margin, 1 paddingTop, 2 recommend, 3 rankTitle. margin is written
     * straight into topMargin, so it is a pixel count. Without bit 0, the top margin is
     * dpToPixelsFloat(0).toInt().
     */
    var margin: Int = 0
    /**
     * With bit 1 this becomes the top padding, with the other sides at 0. Without bit 1, the
     * view's applyTopPadding runs instead.
     */
    var paddingTop: Int = 0
    /**
     * Bind unwraps this with !!, so null throws NullPointerException at bind even when bit 2 is
     * set. The same holds for rankTitle.
     */
    var recommend: StoreRecommend? = null
    var rankTitle: RankTitle? = null
    /**
     * Compared only by null-ness in equals, hashCode and the diffing bind.
     */
    var listener: HomeSingleCallback? = null

    // ========== Fluent setter API methods ==========

    fun withId(id: String): RankTitleItemModel {
        super.id(id)
        return this
    }

    fun withSpanSizeOverride(callback: SpanSizeOverrideCallback?): RankTitleItemModel {
        super.spanSizeOverride(callback)
        return this
    }

    // ========== EpoxyModel / GeneratedModel contract methods ==========

    override fun handlePostBind(item: RankTitleItem, index: Int) {
        // Throws if the model changed while bind was running.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index)
        // Runs after bind, so bindTitle sees recommend and rankTitle already set on the view.
        item.bindTitle()
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Both bits 2 and 3 must be set in changedFlags, or the build fails here.
        if (!changedFlags.get(2)) {
            throw IllegalStateException("A value is required for recommend")
        }
        if (!changedFlags.get(3)) {
            throw IllegalStateException("A value is required for rankTitle")
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, item: RankTitleItem, index: Int) {
        // Runs before binding and fails if the model was mutated after being added.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            index,
        )
    }

    override fun bind(item: RankTitleItem) {
        bindItem(item)
    }

    override fun buildView(parent: ViewGroup): View {
        val v = RankTitleItem(parent.context)
        // bindItem casts layoutParams to ViewGroup.MarginLayoutParams, so any other params type
        // would throw ClassCastException.
        v.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return v
    }

    fun bindItem(item: RankTitleItem) {
        val flags = changedFlags
        if (flags.get(0)) {
            val topMargin = margin
            // Reassigning layoutParams makes the view request a layout with the new top margin.
            val lp = item.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = topMargin
            item.layoutParams = lp
        } else {
            val topMargin = CommonUtils.dpToPixelsFloat(0).toInt()
            val lp = item.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = topMargin
            item.layoutParams = lp
        }
        // The cast passes null through. A non-null listener must also be a (RankTitle) -> Any?
        // function, or the cast throws ClassCastException.
        item.listener = listener as ((RankTitle) -> Any?)?
        item.recommend = recommend!!
        if (flags.get(1)) {
            // Explicit top padding; the other three sides are set to 0.
            item.setPadding(0, paddingTop, 0, 0)
        } else {
            item.applyTopPadding()
        }
        item.rankTitle = rankTitle!!
    }

    /**
     * Models that differ only in which non-null listener they hold compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RankTitleItemModel || !super.equals(other)) return false
        return margin == other.margin && paddingTop == other.paddingTop &&
            recommend == other.recommend && rankTitle == other.rankTitle &&
            (listener == null) == (other.listener == null)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically.",
        )
    }

    /**
     * Always takes the full grid width.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int = 0

    override fun hashCode(): Int {
        // The first multiplier is 31^5, covering attributes that always hash to 0
        var result = super.hashCode()
        result = 28629151 * result + margin
        result = 31 * result + paddingTop
        result = 31 * result + (recommend?.hashCode() ?: 0)
        result = 31 * result + (rankTitle?.hashCode() ?: 0)
        result = 31 * result + (if (listener != null) 1 else 0)
        return result
    }

    override fun hide(): EpoxyModel<RankTitleItem> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<RankTitleItem> {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number): EpoxyModel<RankTitleItem> {
        super.id(*ids)
        return this
    }

    override fun id(key1: CharSequence?, vararg key2: CharSequence?): EpoxyModel<RankTitleItem> {
        super.id(key1, *key2)
        return this
    }

    override fun id(key1: CharSequence?, id2: Long): EpoxyModel<RankTitleItem> {
        super.id(key1, id2)
        return this
    }

    override fun id(id1: CharSequence?): EpoxyModel<RankTitleItem> {
        super.id(id1)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<RankTitleItem> {
        super.id(id1, id2)
        return this
    }

    override fun layout(i: Int): EpoxyModel<RankTitleItem> {
        throw UnsupportedOperationException(
            "Layout resources are unsupported with programmatic views.",
        )
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: RankTitleItem,
    ) {
        super.onVisibilityChanged(
            percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view,
        )
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: RankTitleItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * Clears every flag, so a reset model fails addTo until bits 2 and 3 are set again.
     */
    override fun reset(): EpoxyModel<RankTitleItem> {
        changedFlags.clear()
        margin = 0
        paddingTop = 0
        recommend = null
        rankTitle = null
        listener = null
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<RankTitleItem> {
        super.show()
        return this
    }

    override fun show(visible: Boolean): EpoxyModel<RankTitleItem> {
        super.show(visible)
        return this
    }

    override fun spanSizeOverride(callback: SpanSizeOverrideCallback?): EpoxyModel<RankTitleItem> {
        super.spanSizeOverride(callback)
        return this
    }

    override fun toString(): String {
        return ("RankTitleItemModel_{" +
            "margin_Int=" + margin +
            ", paddingTop_Int=" + paddingTop +
            ", recommend_StoreRecommend=" + recommend +
            ", rankTitle_RankTitle=" + rankTitle +
            "}" + super.toString())
    }

    override fun unbind(item: RankTitleItem) {
        super.unbind(item)
        // Clears the listener so the recycled view keeps no callback from this model.
        item.listener = null
    }

    override fun bind(item: RankTitleItem, previouslyBoundModel: EpoxyModel<*>) {
        // A model of another class gives nothing to compare, so all attributes are bound.
        if (previouslyBoundModel !is RankTitleItemModel) {
            bindItem(item)
            return
        }
        val otherFlags = previouslyBoundModel.changedFlags
        val flags = changedFlags
        // The margin changes only when bit 0 is set with a different value, or when the previous
        // model had bit 0 and this one falls back to the zero default.
        if (flags.get(0)) {
            if (margin != previouslyBoundModel.margin) {
                val lp = item.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = margin
                item.layoutParams = lp
            }
        } else if (otherFlags.get(0)) {
            val topMargin = CommonUtils.dpToPixelsFloat(0).toInt()
            val lp = item.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = topMargin
            item.layoutParams = lp
        }
        // Example: replacing one non-null listener with another leaves the first one on the view,
        // because only a change to or from null is applied.
        if ((listener == null) != (previouslyBoundModel.listener == null)) {
            item.listener = listener as ((RankTitle) -> Any?)?
        }
        // Compared with equals; an equal value is not reassigned, and rankTitle below is handled
        // the same way.
        if (recommend != previouslyBoundModel.recommend) {
            item.recommend = recommend!!
        }
        // When the previous model had bit 1 and this one does not, applyTopPadding replaces the
        // explicit padding.
        if (flags.get(1)) {
            if (paddingTop != previouslyBoundModel.paddingTop) {
                item.setPadding(0, paddingTop, 0, 0)
            }
        } else if (otherFlags.get(1)) {
            item.applyTopPadding()
        }
        if (rankTitle != previouslyBoundModel.rankTitle) {
            item.rankTitle = rankTitle!!
        }
    }
}
