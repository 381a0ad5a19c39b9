/*
 * Describes one full-width row of a home list for the Epoxy library. It carries a required
 * recommend value, a top padding and an optional n1_2 listener, builds a TopTagsNewItem in code
 * and copies those fields onto it. Callers chain setters and add the model to a controller, and
 * addTo throws unless setRecommend ran since construction or reset. The two-argument bind compares
 * against the previously bound model and pushes only the fields that differ. After a bind, the
 * view's afterPropsSet runs once the state check passes, and unbinding clears the view's listener.
 */
package app.home.epoxy;

import com.airbnb.epoxy.EpoxyViewHolder;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.n1_2;

import com.briveto.app.ui.home.epoxy_models.TopTagsNewItem;

import java.util.BitSet;

import app.model.StoreRecommend;

/**
 * Model for {@link TopTagsNewItem}.
 */
public final class TopTagsNewItemModel extends com.airbnb.epoxy.EpoxyModel implements com.airbnb.epoxy.GeneratedModel {

    /**
     * Optional and null by default. equals, hashCode and the diffing bind only test whether it is
     * null.
     */
    public n1_2 listener;

    /**
     * Starts at 0 from the constructor and reset. It is pushed through the view's setPaddingTop
     * rather than assigned to a field.
     */
    public int paddingTop;

    /**
     * Required before addTo. Its assigned flag is bit 1 of assignedFields, and null is accepted as
     * a value.
     */
    public StoreRecommend recommend;

    // Tracks which required props have been set
    public final BitSet assignedFields = new BitSet(3);

    public TopTagsNewItemModel() {
        this.paddingTop = 0;
        this.listener = null;
    }

    /**
     * Checks that the model was not changed while binding, then lets the view finish its setup.
     */
    @Override
    public final void handlePostBind(Object view, int position) {
        TopTagsNewItem item = (TopTagsNewItem) view;
        // Validation precedes afterPropsSet so the view only finishes setup when the model was not
        // edited during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        item.afterPropsSet();
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController models) {
        super.addTo(models);
        addWithDebugValidation(models);
        // Only bit 1 is checked. padding and listener have defaults, so only recommend must be set
        // explicitly.
        if (!assignedFields.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    /**
     * Checks that the model was not changed between being added and being bound.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object view, int position) {
        TopTagsNewItem item = (TopTagsNewItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Binds the data for this model to the view
     */
    @Override
    public final void bind(Object view) {
        TopTagsNewItem item = (TopTagsNewItem) view;
        // Full bind: padding and listener go through view setters, and recommend is written
        // directly to the view's field.
        item.setPaddingTop(paddingTop);
        item.setListener(listener);
        item.recommend = recommend;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        TopTagsNewItem item = new TopTagsNewItem(parent.getContext());
        // Fills the parent's width and wraps its height. The view is built in code, so layout
        // resources are refused elsewhere.
        item.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    public final TopTagsNewItemModel withStringId(String id) {
        super.id(id);
        return this;
    }

    /**
     * @param listener Model field setter for "listener"
     */
    public final TopTagsNewItemModel setListener(n1_2 listener) {
        // onMutation comes first so Epoxy can refuse edits once the model is in a controller.
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * @param paddingTop Model field setter for "paddingTop"
     */
    public final TopTagsNewItemModel setPaddingTop(int paddingTop) {
        onMutation();
        this.paddingTop = paddingTop;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopTagsNewItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TopTagsNewItemModel that = (TopTagsNewItemModel) o;
        // padding is compared by value, so 8 against 16 makes the models unequal and triggers
        // setPaddingTop in the diffing bind.
        if (paddingTop != that.paddingTop) {
            return false;
        }
        if (!(recommend != null ? recommend.equals(that.recommend) : that.recommend == null)) {
            return false;
        }
        // A listener counts only by presence, so two different non-null listeners leave the models
        // equal.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    /**
     * @param recommend Model field setter for "recommend"
     */
    public final TopTagsNewItemModel setRecommend(StoreRecommend recommend) {
        // The bit is set before onMutation and the assignment, and a null argument still counts as
        // assigned.
        assignedFields.set(1);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    public final TopTagsNewItemModel overrideSpanSize(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback onOverrideSpanSize) {
        super.spanSizeOverride(onOverrideSpanSize);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns the size of this item as part of a span
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count, for example 4 in a 4-span grid, so the row never shares its
        // line.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151 + paddingTop;
        result = 31 * result + (recommend != null ? recommend.hashCode() : 0);
        // The listener adds 1 when present, matching equals, which ignores the callback's
        // identity.
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (TopTagsNewItem) view);
    }

    @Override
    public final void onVisibilityStateChanged(int state, Object view) {
        super.onVisibilityStateChanged(state, (TopTagsNewItem) view);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel reset() {
        assignedFields.clear();
        // Fields return to the constructor defaults and the bits are cleared, so addTo requires
        // setRecommend again.
        this.paddingTop = 0;
        this.recommend = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback onOverrideSpanSize) {
        super.spanSizeOverride(onOverrideSpanSize);
        return this;
    }

    @Override
    public final String toString() {
        // paddingTop and recommend are printed; the listener is omitted.
        return "TopTagsNewItemModel_{"
                + "paddingTop_Int=" + paddingTop
                + ", "
                + "recommend_StoreRecommend=" + recommend
                + "}"
                + super.toString();
    }

    /**
     * Cleanup any listeners set in this model
     */
    @Override
    public final void unbind(Object view) {
        TopTagsNewItem item = (TopTagsNewItem) view;
        super.unbind(item);
        // Only the listener is cleared; padding and recommend stay on the view until the next
        // bind.
        item.setListener(null);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final void bind(Object viewToBind, com.airbnb.epoxy.EpoxyModel previousModel) {
        TopTagsNewItem item = (TopTagsNewItem) viewToBind;
        // A different or absent previous model means nothing can be diffed, so all three fields
        // are written.
        if (!(previousModel instanceof TopTagsNewItemModel)) {
            item.setPaddingTop(paddingTop);
            item.setListener(listener);
            item.recommend = recommend;
            return;
        }
        TopTagsNewItemModel that = (TopTagsNewItemModel) previousModel;
        // Example: previous padding 8 and new padding 16 calls setPaddingTop(16), while equal
        // values skip the call.
        if (paddingTop != that.paddingTop) {
            item.setPaddingTop(paddingTop);
        }
        // The listener is reapplied only when it switches between null and set, so a replacement
        // non-null listener is not pushed to the view.
        if ((listener == null) != (that.listener == null)) {
            item.setListener(listener);
        }
        // recommend is rewritten only when equals reports a difference, and two nulls count as
        // equal.
        if ((recommend != null ? !recommend.equals(that.recommend) : that.recommend != null)) {
            item.recommend = recommend;
        }
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
