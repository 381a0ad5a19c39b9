/*
 * Describes one full-width horizontal grid carousel row for an Epoxy controller: buildView creates
 * a CarouselPagerSnap in code, and bind pushes the model's attributes onto it. The fluent with*
 * setters mark a bit in changedFlags before changing a field, and addTo rejects the model unless
 * withModels has run. bindItem applies every attribute and picks, by flag, either the assigned
 * value or a fallback. The two-argument bind compares flags and fields with the previously bound
 * model and skips setters whose flag and value match. Epoxy runs b before binding and a after it,
 * and unbind detaches the decoration, inner controller and adapter.
 */
package app.home.epoxy

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.airbnb.epoxy.GeneratedModel
import com.obvevel.app.R
import com.briveto.app.ui.home.epoxy_models.CarouselPagerSnap
import group.deny.platform_google.payment.ActionRunnable
import java.util.ArrayList
import java.util.BitSet
import app.util6.CommonUtils
import lu.ItemDecoration

class CarouselPagerSnapModel : EpoxyModel<CarouselPagerSnap>(), GeneratedModel<CarouselPagerSnap> {

    // Tracks which attributes were explicitly assigned
    val changedFlags = BitSet(14)

    /**
     * Each field pairs with a changedFlags bit that bindItem reads: 0 spanCount, 1
     * rootBackgroundColor, 2 backgroundDrawableId, 3 paddingBottom, 7 models. Bit 4 marks the
     * horizontal margin, bits 8, 12 and 13 choose the padding form, and bits 10 and 11 choose the
     * on-screen count form. spanCount is used only with bit 0; otherwise 5 is applied, the same
     * value buildView starts the view with.
     */
    var spanCount: Int = 0
    /**
     * Used only with bit 1; without it the view gets -1.
     */
    var rootBackgroundColor: Int = 0
    /**
     * Nullable drawable resource id, sent to the view only with bit 2; without it null is sent.
     */
    var backgroundDrawableId: Int? = null
    /**
     * Read as a dp amount. With bit 3 it becomes the bottom padding after
     * CommonUtils.dpToPixelsFloat and truncation by toInt, with left, top and right set to 0.
     */
    var paddingBottom: Int = 0
    /**
     * Has no flag bit, so its value is copied to the view on every full bind. When true it also
     * clears the view's item animator, and the post-bind hook posts an ActionRunnable.
     */
    var scrollTo0: Boolean = false
    /**
     * Compared only by null-ness in equals, hashCode and the diffing bind, so swapping one
     * non-null decoration for another is not seen as a change.
     */
    var itemDecoration: ItemDecoration? = null
    var models: ArrayList<*>? = null
    /**
     * Starts at -1 and reset restores -1; withPaddingDp sets it to 0.
     */
    var paddingDp: Int = -1

    // ========== Fluent setter API methods ==========

    fun withId(id: String): CarouselPagerSnapModel {
        super.id(id)
        return this
    }

    /**
     * Sets bit 7, which addTo requires. onMutation runs before the field changes, so Epoxy can
     * reject edits to a model that is already added.
     */
    fun withModels(models: ArrayList<*>?): CarouselPagerSnapModel {
        changedFlags.set(7)
        onMutation()
        this.models = models
        return this
    }

    /**
     * Takes no argument: it always selects the same drawable resource and marks bit 2.
     */
    fun withBackgroundDrawableRes(): CarouselPagerSnapModel {
        changedFlags.set(2)
        onMutation()
        backgroundDrawableId = R.drawable.bg_home_all_ranking_bottom
        return this
    }

    /**
     * Marks bit 4 but stores no value; bind passes 0 to setHorizonMargin.
     */
    fun withHorizonMargin(): CarouselPagerSnapModel {
        changedFlags.set(4)
        onMutation()
        return this
    }

    /**
     * The padding chain in bindItem tests bit 8, then 12, then 13. Setting 13 while clearing 8 and
     * 12 makes it reach setPaddingDp with the stored 0.
     */
    fun withPaddingDp(): CarouselPagerSnapModel {
        val flags = changedFlags
        flags.set(13)
        flags.clear(8)
        flags.clear(12)
        onMutation()
        paddingDp = 0
        return this
    }

    fun withSpanSizeOverride(callback: SpanSizeOverrideCallback?): CarouselPagerSnapModel {
        super.spanSizeOverride(callback)
        return this
    }

    // ========== EpoxyModel / GeneratedModel contract methods ==========

    override fun a(index: Int, snap: CarouselPagerSnap) {
        // Epoxy throws here if the model's state, checked through hashCode, changed while bind was
        // running.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index)
        val itemDecorationCount = snap.getItemDecorationCount()
        // Removes decorations from the last index down, so each removal leaves the lower indexes
        // unchanged. Only the decoration re-added below remains.
        for (i1 in itemDecorationCount - 1 downTo 0) {
            snap.removeItemDecorationAt(i1)
        }
        // A positive spanCount on the view installs a GridLayoutManager with orientation 0
        // (horizontal) and no reverse layout. This replaces any earlier manager on each bind.
        if (snap.spanCount > 0) {
            val context = snap.getContext()
            val spanCount = snap.spanCount
            snap.layoutManager = GridLayoutManager(context, spanCount, 0, false)
        }
        val decoration = snap.decoration
        if (decoration != null) {
            snap.addItemDecoration(decoration)
        }
        // This is the view's field, which bindItem copied from the model just before.
        if (snap.scrollTo0) {
            snap.post(ActionRunnable(snap, 18))
        }
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Checked after the model is added: if withModels never ran, bit 7 is clear and the
        // controller's build fails with this exception.
        if (!changedFlags.get(7)) {
            throw IllegalStateException("A value is required for setModels")
        }
    }

    override fun b(index: Int, snap: CarouselPagerSnap) {
        // Runs before binding and fails if the model was mutated after being added to the
        // controller.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            index,
        )
    }

    override fun bind(snap: CarouselPagerSnap) {
        bindItem(snap)
    }

    override fun buildView(parent: ViewGroup): View {
        // The view is created in code, which is why getDefaultLayout and layout throw.
        val context = parent.context
        val v = CarouselPagerSnap(context)
        // Starting value only; every full bind sets the span count again.
        v.spanCount = 5
        // With clipToPadding off, children draw into the padding area instead of being cut at its
        // edge.
        v.clipToPadding = false
        v.isNestedScrollingEnabled = false
        // Full parent width and content height.
        v.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return v
    }

    fun bindItem(snap: CarouselPagerSnap) {
        val flags = changedFlags
        // Without bit 2, null is sent, so a recycled view drops any earlier background id.
        if (flags.get(2)) {
            snap.setBackgroundDrawableId(backgroundDrawableId)
        } else {
            snap.setBackgroundDrawableId(null)
        }
        // Precedence is bit 8, then 12, then 13. With none set, paddingDp still goes to
        // setPaddingDp, and after reset that value is -1.
        if (flags.get(8)) {
            snap.setPadding(null)
        } else if (flags.get(12)) {
            snap.setPaddingRes(0)
        } else if (flags.get(13)) {
            snap.setPaddingDp(paddingDp)
        } else {
            snap.setPaddingDp(paddingDp)
        }
        // toInt truncates toward zero, so a converted 10.75 becomes 10.
        if (flags.get(3)) {
            val paddingBottom = this.paddingBottom
            snap.setPadding(
                0,
                0,
                0,
                CommonUtils.dpToPixelsFloat(paddingBottom).toInt(),
            )
        } else {
            snap.setPadding(
                0,
                0,
                0,
                CommonUtils.dpToPixelsFloat(CommonUtils.dpToPixelsFloat(0).toInt()).toInt(),
            )
        }
        snap.setHasFixedSize(false)
        // Bit 10 outranks bit 11. Only bit 11 alone leads to setInitialPrefetchItemCount; every
        // other case sets the on-screen count to 0.
        if (flags.get(10)) {
            snap.setNumViewsToShowOnScreen(0.0f)
        } else if (flags.get(11)) {
            snap.setInitialPrefetchItemCount(0)
        } else {
            snap.setNumViewsToShowOnScreen(0.0f)
        }
        // Bit 0 sends the model's spanCount; otherwise 5 is sent.
        if (flags.get(0)) {
            snap.setSpanCount(spanCount)
        } else {
            snap.setSpanCount(5)
        }
        if (flags.get(4)) {
            snap.setHorizonMargin(0)
        } else {
            snap.setHorizonMargin(0)
        }
        // Sent on every full bind, even when null.
        snap.setModels(models)
        if (flags.get(1)) {
            snap.setRootBackgroundColor(rootBackgroundColor)
        } else {
            snap.setRootBackgroundColor(-1)
        }
        // The animator is cleared before the flag is copied. A false scrollTo0 leaves the current
        // animator in place.
        if (scrollTo0) {
            snap.setItemAnimator(null)
        }
        snap.scrollTo0 = scrollTo0
        snap.setItemDecoration(itemDecoration)
    }

    /**
     * models are compared with ArrayList.equals, element by element. itemDecoration is compared
     * only by null-ness, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CarouselPagerSnapModel || !super.equals(other)) return false
        return spanCount == other.spanCount && rootBackgroundColor == other.rootBackgroundColor &&
            backgroundDrawableId == other.backgroundDrawableId && paddingBottom == other.paddingBottom &&
            scrollTo0 == other.scrollTo0 && (itemDecoration == null) == (other.itemDecoration == null) &&
            models == other.models && 0.0f.compareTo(0.0f) == 0 && paddingDp == other.paddingDp
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically.",
        )
    }

    /**
     * Always spans the whole grid row, whatever the position.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int = 0

    override fun hashCode(): Int {
        // Multipliers other than 31 are powers of 31 covering attributes that always hash to 0
        var result = super.hashCode()
        result = 28629151 * result + spanCount
        result = 31 * result + rootBackgroundColor
        result = 31 * result + (backgroundDrawableId?.hashCode() ?: 0)
        result = 31 * result + paddingBottom
        result = 961 * result + (if (scrollTo0) 1 else 0)
        result = 31 * result + (if (itemDecoration != null) 1 else 0)
        // ArrayList.hashCode is element-based, which keeps it consistent with models equality in
        // equals.
        result = 31 * result + (models?.hashCode() ?: 0)
        result = 887503681 * result + paddingDp
        return result
    }

    override fun hide(): EpoxyModel<CarouselPagerSnap> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<CarouselPagerSnap> {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number): EpoxyModel<CarouselPagerSnap> {
        super.id(*ids)
        return this
    }

    override fun id(key1: CharSequence?, vararg key2: CharSequence?): EpoxyModel<CarouselPagerSnap> {
        super.id(key1, *key2)
        return this
    }

    override fun id(key1: CharSequence?, id2: Long): EpoxyModel<CarouselPagerSnap> {
        super.id(key1, id2)
        return this
    }

    override fun id(id1: CharSequence?): EpoxyModel<CarouselPagerSnap> {
        super.id(id1)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<CarouselPagerSnap> {
        super.id(id1, id2)
        return this
    }

    override fun layout(i: Int): EpoxyModel<CarouselPagerSnap> {
        throw UnsupportedOperationException(
            "Layout resources are unsupported with programmatic views.",
        )
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: CarouselPagerSnap,
    ) {
        super.onVisibilityChanged(
            percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view,
        )
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: CarouselPagerSnap) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * Clears every flag, so addTo fails again until withModels is called. paddingDp goes back to
     * -1.
     */
    override fun reset(): EpoxyModel<CarouselPagerSnap> {
        changedFlags.clear()
        spanCount = 0
        rootBackgroundColor = 0
        backgroundDrawableId = null
        paddingBottom = 0
        scrollTo0 = false
        itemDecoration = null
        models = null
        paddingDp = -1
        super.reset()
        return this
    }

    /**
     * Epoxy saves this view's state, such as its scroll position, when it is recycled and restores
     * it on rebind.
     */
    override fun shouldSaveViewState(): Boolean = true

    override fun show(): EpoxyModel<CarouselPagerSnap> {
        super.show()
        return this
    }

    override fun show(visible: Boolean): EpoxyModel<CarouselPagerSnap> {
        super.show(visible)
        return this
    }

    override fun spanSizeOverride(callback: SpanSizeOverrideCallback?): EpoxyModel<CarouselPagerSnap> {
        super.spanSizeOverride(callback)
        return this
    }

    override fun toString(): String {
        // Attributes without a backing field print as fixed values.
        return ("CarouselPagerSnapModel_{" +
            "spanCount_Int=" + spanCount +
            ", rootBackgroundColor_Int=" + rootBackgroundColor +
            ", backgroundDrawableId_Integer=" + backgroundDrawableId +
            ", paddingBottom_Int=" + paddingBottom +
            ", horizonMargin_Int=" + 0 +
            ", scrollTo0_Boolean=" + scrollTo0 +
            ", itemDecoration_ItemDecoration=" + itemDecoration +
            ", models_List=" + models +
            ", padding_Padding=" + null +
            ", hasFixedSize_Boolean=" + false +
            ", numViewsToShowOnScreen_Float=" + 0.0f +
            ", initialPrefetchItemCount_Int=" + 0 +
            ", paddingRes_Int=" + 0 +
            ", paddingDp_Int=" + paddingDp +
            "}" + super.toString())
    }

    override fun unbind(snap: CarouselPagerSnap) {
        super.unbind(snap)
        // Order of teardown: drop the decoration, then cancel the inner controller's pending build
        // before releasing it, then swap out the adapter. Passing true recycles the existing child
        // views, so nothing from this model stays on the view.
        snap.setItemDecoration(null)
        val controller = snap.controller
        controller?.cancelPendingModelBuild()
        snap.controller = null
        snap.swapAdapter(null, true)
    }

    override fun bind(snap: CarouselPagerSnap, previouslyBoundModel: EpoxyModel<*>) {
        // A model of another class has no fields to compare, so everything is bound.
        if (previouslyBoundModel !is CarouselPagerSnapModel) {
            bindItem(snap)
            return
        }
        val otherFlags = previouslyBoundModel.changedFlags
        val flags = changedFlags
        // setBackgroundDrawableId runs only on a change: newly set, set to a different value, or
        // set before and unset now, which sends null.
        if (flags.get(2)) {
            if (otherFlags.get(2)) {
                if (backgroundDrawableId != previouslyBoundModel.backgroundDrawableId) {
                    snap.setBackgroundDrawableId(backgroundDrawableId)
                }
            } else {
                snap.setBackgroundDrawableId(backgroundDrawableId)
            }
        } else if (otherFlags.get(2)) {
            snap.setBackgroundDrawableId(null)
        }
        // Example: the previous model had bit 13 with paddingDp 0, and this one has no padding
        // bits. setPaddingDp then receives this model's -1. When this model has bit 12, no padding
        // call is made.
        if (flags.get(8)) {
            if (!otherFlags.get(8)) {
                snap.setPadding(null)
            }
        } else if (!flags.get(12)) {
            if (flags.get(13)) {
                if (paddingDp != previouslyBoundModel.paddingDp) {
                    snap.setPaddingDp(paddingDp)
                }
            } else if (otherFlags.get(8) || otherFlags.get(12) || otherFlags.get(13)) {
                snap.setPaddingDp(paddingDp)
            }
        }
        // The padding is reapplied only when bit 3 is set and paddingBottom differs. It is reset
        // to 0 when the previous model had bit 3 and this one does not.
        if (flags.get(3)) {
            if (paddingBottom != previouslyBoundModel.paddingBottom) {
                snap.setPadding(
                    0,
                    0,
                    0,
                    CommonUtils.dpToPixelsFloat(paddingBottom).toInt(),
                )
            }
        } else if (otherFlags.get(3)) {
            snap.setPadding(
                0,
                0,
                0,
                CommonUtils.dpToPixelsFloat(CommonUtils.dpToPixelsFloat(0).toInt()).toInt(),
            )
        }
        if (flags.get(10)) {
            if (0.0f.compareTo(0.0f) != 0) {
                snap.setNumViewsToShowOnScreen(0.0f)
            }
        } else if (!flags.get(11)) {
            if (otherFlags.get(10) || otherFlags.get(11)) {
                snap.setNumViewsToShowOnScreen(0.0f)
            }
        }
        // Example: the previous model had bit 0 with spanCount 3, and this one lacks bit 0, so
        // setSpanCount(5) restores the default.
        if (flags.get(0)) {
            if (spanCount != previouslyBoundModel.spanCount) {
                snap.setSpanCount(spanCount)
            }
        } else if (otherFlags.get(0)) {
            snap.setSpanCount(5)
        }
        if (!flags.get(4)) {
            if (otherFlags.get(4)) {
                snap.setHorizonMargin(0)
            }
        }
        // Compared with equals, so a new list with the same elements is not sent again.
        if (models != previouslyBoundModel.models) {
            snap.setModels(models)
        }
        if (flags.get(1)) {
            if (rootBackgroundColor != previouslyBoundModel.rootBackgroundColor) {
                snap.setRootBackgroundColor(rootBackgroundColor)
            }
        } else if (otherFlags.get(1)) {
            snap.setRootBackgroundColor(-1)
        }
        // Both the animator clearing and the flag copy happen only when scrollTo0 differs from the
        // previous model.
        if (scrollTo0 != previouslyBoundModel.scrollTo0) {
            if (scrollTo0) {
                snap.setItemAnimator(null)
            }
            snap.scrollTo0 = scrollTo0
        }
        // Only a switch between null and non-null reaches the view; a different non-null
        // decoration leaves the old one attached.
        if ((itemDecoration == null) != (previouslyBoundModel.itemDecoration == null)) {
            snap.setItemDecoration(itemDecoration)
        }
    }
}
