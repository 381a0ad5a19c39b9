/*
 * Describes one full-width row of a home list for the Epoxy library. It holds a recommend value
 * and an optional HomeBoxedCallback, builds a ChannelsItem view in code, and copies its fields
 * onto that view when bound. Callers chain the setters and then add the model to a controller.
 * addTo fails unless setRecommend has run since construction or the last reset. Equality, the hash
 * and the diffing bind all look at the recommend value but only at whether a listener is present,
 * and unbinding strips the view's listener and touch listener.
 */
package app.home.epoxy;

import com.airbnb.epoxy.EpoxyViewHolder;

import android.view.View;
import android.view.ViewGroup;

import com.briveto.app.ui.home.HomeBoxedCallback;
import com.briveto.app.ui.home.epoxy_models.ChannelsItem;

import java.util.BitSet;

import app.model.StoreRecommend;

/**
 * Model for {@link ChannelsItem}.
 */
public final class ChannelsItemModel extends com.airbnb.epoxy.EpoxyModel implements com.airbnb.epoxy.GeneratedModel {

    /**
     * Optional and null until setListener is called. Only its presence, not which callback it is,
     * counts in equals, hashCode and the two-argument bind.
     */
    public HomeBoxedCallback listener;

    /**
     * Required before addTo. Bit 0 of assignedFields records that setRecommend ran even with a
     * null argument, so a null recommend still passes the check.
     */
    public StoreRecommend recommend;

    // Tracks which required props have been set
    public final BitSet assignedFields = new BitSet(2);

    public ChannelsItemModel() {
        this.listener = null;
    }

    /**
     * Checks that the model was not changed while binding, then lets the view finish its setup.
     */
    @Override
    public final void handlePostBind(Object view, int position) {
        ChannelsItem item = (ChannelsItem) view;
        // The state check comes before refresh, so a model edited during bind fails before the
        // view acts on the edited values.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        item.refresh();
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController models) {
        super.addTo(models);
        addWithDebugValidation(models);
        // This check runs after the base registration and debug validation, so a missing recommend
        // throws only once those steps have run.
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    /**
     * Checks that the model was not changed between being added and being bound.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object view, int position) {
        ChannelsItem item = (ChannelsItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Binds the data for this model to the view
     */
    @Override
    public final void bind(Object view) {
        ChannelsItem item = (ChannelsItem) view;
        // Full bind writes both fields whatever the view held before. The listener goes through
        // the view's setter, while recommend is assigned straight to the view's field.
        item.setListener(listener);
        item.recommend = recommend;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        ChannelsItem item = new ChannelsItem(parent.getContext());
        // Width fills the parent and height wraps the content. No layout resource is used, so
        // getDefaultLayout and layout(int) throw instead.
        item.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    /**
     * Same effect as id(CharSequence), but it returns the concrete type so the typed setters can
     * keep chaining.
     */
    public final ChannelsItemModel withStringId(String id) {
        super.id(id);
        return this;
    }

    /**
     * @param listener Model field setter for "listener"
     */
    public final ChannelsItemModel setListener(HomeBoxedCallback listener) {
        // onMutation runs before the write so Epoxy can reject changes to a model already added to
        // a controller.
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * @param recommend Model field setter for "recommend"
     */
    public final ChannelsItemModel setRecommend(StoreRecommend recommend) {
        assignedFields.set(0);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChannelsItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ChannelsItemModel that = (ChannelsItemModel) o;
        if (!(recommend != null ? recommend.equals(that.recommend) : that.recommend == null)) {
            return false;
        }
        // Listeners are compared only by null-ness. Two models holding different non-null
        // callbacks are equal, so swapping one callback for another is not seen as a change.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    public final ChannelsItemModel overrideSpanSize(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback onOverrideSpanSize) {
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
        // Always takes the whole row. In a 3-span grid this returns 3 for every position.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        result = result + (recommend != null ? recommend.hashCode() : 0);
        // Adds 1 for a present listener and 0 otherwise, matching equals, which also ignores the
        // callback's identity.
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
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ChannelsItem) view);
    }

    @Override
    public final void onVisibilityStateChanged(int state, Object view) {
        super.onVisibilityStateChanged(state, (ChannelsItem) view);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel reset() {
        // Clearing the bits makes addTo demand setRecommend again. The fields return to the
        // constructor's values before the base reset runs.
        assignedFields.clear();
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
        return "ChannelsItemModel_{"
                + "recommend_StoreRecommend=" + recommend
                + "}"
                + super.toString();
    }

    /**
     * Cleanup any listeners set in this model
     */
    @Override
    public final void unbind(Object view) {
        ChannelsItem item = (ChannelsItem) view;
        super.unbind(item);
        // The callback and touch listener are removed so a recycled view keeps no reference to
        // this model's listener.
        item.setListener(null);
        item.detachTouchListener();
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
        ChannelsItem item = (ChannelsItem) viewToBind;
        // With no earlier model of this type there is nothing to diff, so every field is written
        // just as in bind(Object).
        if (!(previousModel instanceof ChannelsItemModel)) {
            item.setListener(listener);
            item.recommend = recommend;
            return;
        }
        ChannelsItemModel that = (ChannelsItemModel) previousModel;
        // A listener is pushed only when it changes between null and set. If the old and new
        // listeners are both non-null, the view keeps the callback it already has.
        if ((listener == null) != (that.listener == null)) {
            item.setListener(listener);
        }
        // recommend is reassigned only when equals reports a difference, and null on both sides
        // counts as unchanged.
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
