/*
 * Describes one full-width banner row of a home list for the Epoxy library. It holds a required
 * recommendBanner and posId, a realPos number and two optional HomeBoxedCallback listeners, and
 * copies them onto a TopicStreamerItem built in code. Both required setters reject null and mark a
 * bit in assignedFields, and addTo throws if either bit is missing. Besides binding, the model
 * forwards visibility callbacks to the view: size changes trigger logBinding and state changes go
 * to onVisibilityEvent before the base handling. The two-argument bind diffs against the previous
 * model, and unbind clears both listeners.
 */
package app.home.epoxy;

import com.airbnb.epoxy.EpoxyViewHolder;

import android.view.View;
import android.view.ViewGroup;

import com.briveto.app.ui.home.HomeBoxedCallback;
import com.briveto.app.ui.home.epoxy_models.TopicStreamerItem;

import java.util.BitSet;

import app.model.StoreRecommendBanner;

/**
 * Model for {@link TopicStreamerItem}.
 */
public final class TopicStreamerItemModel extends com.airbnb.epoxy.EpoxyModel implements com.airbnb.epoxy.GeneratedModel {

    /**
     * Required and non-null. setRecommendBanner refuses null and records the value in bit 1 of
     * assignedFields.
     */
    public StoreRecommendBanner recommendBanner;

    /**
     * Required and non-null. setPosId refuses null and records the value in bit 2; both bind paths
     * assign it directly to the view's field.
     */
    public String posId;

    /**
     * Defaults to 0. It counts in equals, hashCode and toString, but neither bind path passes it
     * to the view.
     */
    public int realPos;

    /**
     * Optional main callback. Only its null-ness matters for equality, hashing and diffing.
     */
    public HomeBoxedCallback listener;

    /**
     * Optional second callback, handled like listener but through the view's
     * setVisibleChangeListener.
     */
    public HomeBoxedCallback visibleChangeListener;

    // Tracks which required props have been set
    public final BitSet assignedFields = new BitSet(5);

    public TopicStreamerItemModel() {
        this.realPos = 0;
        this.listener = null;
        this.visibleChangeListener = null;
    }

    /**
     * Checks that the model was not changed while binding, then lets the view finish its setup.
     */
    @Override
    public final void handlePostBind(Object view, int position) {
        TopicStreamerItem item = (TopicStreamerItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // After the unchanged-state check passes, the view's own bind runs once all fields have
        // been written.
        item.bind();
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController models) {
        super.addTo(models);
        addWithDebugValidation(models);
        // posId is checked first, so a model missing both required values reports posId.
        if (!assignedFields.get(2)) {
            throw new IllegalStateException("A value is required for posId");
        }
        if (!assignedFields.get(1)) {
            throw new IllegalStateException("A value is required for recommendBanner");
        }
    }

    /**
     * Checks that the model was not changed between being added and being bound.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object view, int position) {
        TopicStreamerItem item = (TopicStreamerItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Binds the data for this model to the view
     */
    @Override
    public final void bind(Object view) {
        TopicStreamerItem item = (TopicStreamerItem) view;
        // The full bind sets posId and the visible-change listener before listener and
        // recommendBanner. realPos is not written here.
        item.posId = posId;
        item.setVisibleChangeListener(visibleChangeListener);
        item.setListener(listener);
        item.recommendBanner = recommendBanner;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        TopicStreamerItem item = new TopicStreamerItem(parent.getContext());
        // Matches the parent's width and wraps its height. No layout resource backs this view.
        item.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    public final TopicStreamerItemModel withStringId(String id) {
        super.id(id);
        return this;
    }

    /**
     * @param listener Model field setter for "listener"
     */
    public final TopicStreamerItemModel setListener(HomeBoxedCallback listener) {
        // onMutation precedes the write so Epoxy can block changes after the model joins a
        // controller.
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * @param posId Model field setter for "posId"
     */
    public final TopicStreamerItemModel setPosId(String posId) {
        // A null posId is rejected before the bit is set, so a failed call leaves the field
        // counted as unassigned.
        if (posId == null) {
            throw new IllegalArgumentException("posId cannot be null");
        }
        assignedFields.set(2);
        onMutation();
        this.posId = posId;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopicStreamerItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TopicStreamerItemModel that = (TopicStreamerItemModel) o;
        // Comparisons run from the cheap int outward. Strings and banners use equals, with null
        // matching only null.
        if (realPos != that.realPos) {
            return false;
        }
        if (!(recommendBanner != null ? recommendBanner.equals(that.recommendBanner) : that.recommendBanner == null)) {
            return false;
        }
        if (!(posId != null ? posId.equals(that.posId) : that.posId == null)) {
            return false;
        }
        // Both listeners are compared only by presence, so two different non-null callbacks leave
        // the models equal.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * @param realPos Model field setter for "realPos"
     */
    public final TopicStreamerItemModel setRealPos(int realPos) {
        onMutation();
        this.realPos = realPos;
        return this;
    }

    /**
     * @param recommendBanner Model field setter for "recommendBanner"
     */
    public final TopicStreamerItemModel setRecommendBanner(StoreRecommendBanner recommendBanner) {
        // The null check runs before the assigned bit is set, so addTo still fails after a
        // rejected null.
        if (recommendBanner == null) {
            throw new IllegalArgumentException("recommendBanner cannot be null");
        }
        assignedFields.set(1);
        onMutation();
        this.recommendBanner = recommendBanner;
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
        // Returns the total span count, for example 2 in a 2-span grid, so the banner fills its
        // row.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    public final TopicStreamerItemModel overrideSpanSize(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback onOverrideSpanSize) {
        super.spanSizeOverride(onOverrideSpanSize);
        return this;
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151 + realPos;
        result = 31 * result + (recommendBanner != null ? recommendBanner.hashCode() : 0);
        result = 31 * result + (posId != null ? posId.hashCode() : 0);
        // Each listener adds 1 when present, mirroring equals, which only tests for null.
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (visibleChangeListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel hide() {
        super.hide();
        return this;
    }

    /**
     * @param visibleChangeListener Model field setter for "visibleChangeListener"
     */
    public final TopicStreamerItemModel setVisibleChangeListener(HomeBoxedCallback visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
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
        TopicStreamerItem item = (TopicStreamerItem) view;
        // logBinding runs on every visibility size change before Epoxy's base handling.
        item.logBinding();
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
    }

    @Override
    public final void onVisibilityStateChanged(int state, Object view) {
        TopicStreamerItem item = (TopicStreamerItem) view;
        // The raw visibility state is handed to the view first, then to the base model.
        item.onVisibilityEvent(state);
        super.onVisibilityStateChanged(state, item);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel reset() {
        // Clearing the bits makes addTo require posId and recommendBanner again, and every field
        // returns to its default.
        assignedFields.clear();
        this.realPos = 0;
        this.recommendBanner = null;
        this.posId = null;
        this.listener = null;
        this.visibleChangeListener = null;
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
        // Lists realPos, recommendBanner and posId; both listeners are omitted.
        return "TopicStreamerItemModel_{"
                + "realPos_Int=" + realPos
                + ", "
                + "recommendBanner_StoreRecommendBanner=" + recommendBanner
                + ", "
                + "posId_String=" + posId
                + "}"
                + super.toString();
    }

    /**
     * Cleanup any listeners set in this model
     */
    @Override
    public final void unbind(Object view) {
        TopicStreamerItem item = (TopicStreamerItem) view;
        super.unbind(item);
        // Both callbacks are detached so a recycled view holds no reference to this model's
        // listeners.
        item.setListener(null);
        item.setVisibleChangeListener(null);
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
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final void bind(Object viewToBind, com.airbnb.epoxy.EpoxyModel previousModel) {
        TopicStreamerItem item = (TopicStreamerItem) viewToBind;
        // Without a previous model of this type, every field is written as in bind(Object) and no
        // diffing is done.
        if (!(previousModel instanceof TopicStreamerItemModel)) {
            item.posId = posId;
            item.setVisibleChangeListener(visibleChangeListener);
            item.setListener(listener);
            item.recommendBanner = recommendBanner;
            return;
        }
        TopicStreamerItemModel that = (TopicStreamerItemModel) previousModel;
        // posId is rewritten only when its value differs, with null on both sides counting as
        // equal.
        if ((posId != null ? !posId.equals(that.posId) : that.posId != null)) {
            item.posId = posId;
        }
        // A listener is pushed only when it switches between null and set, so a replacement
        // non-null callback leaves the old one on the view.
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            item.setVisibleChangeListener(visibleChangeListener);
        }
        if ((listener == null) != (that.listener == null)) {
            item.setListener(listener);
        }
        if (realPos != that.realPos) {
            item.getClass();
        }
        // recommendBanner is reassigned only when equals reports a change from the previous model.
        if ((recommendBanner != null ? !recommendBanner.equals(that.recommendBanner) : that.recommendBanner != null)) {
            item.recommendBanner = recommendBanner;
        }
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }
}
