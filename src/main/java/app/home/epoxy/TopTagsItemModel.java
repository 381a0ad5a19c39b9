/*
 * Describes a full-width top-tags row for an Epoxy list, built in code as a TopTagsItem that
 * receives a StoreRecommend and a callback. recommend() is required: it sets bit 0 of
 * requiredFields, addTo checks that bit after adding the model, and reset clears it. Bind writes
 * the recommend straight to a view field, and handlePostBind then calls bindTags after the same
 * unchanged-state check that runs before binding. The diff bind, equals and hashCode compare the
 * callback only by null-ness.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.home.HomeSingleCallback;
import com.briveto.app.ui.home.epoxy_models.TopTagsItem;

import java.util.BitSet;

import app.model.StoreRecommend;

/**
 * Model class of TopTagsItem
 */
public final class TopTagsItemModel extends EpoxyModel<TopTagsItem> implements GeneratedModel<TopTagsItem> {

    /**
     * Only bit 0 is used, and it marks that recommend() was called.
     */
    public final BitSet requiredFields = new BitSet(2);
    public StoreRecommend recommend_StoreRecommend; // required field
    public HomeSingleCallback listener_HomeSingleCallback = null;

    public TopTagsItemModel() {
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void bind(TopTagsItem object) {
        // The full bind overwrites both values, so a recycled view keeps nothing from its previous
        // model.
        object.setListener(listener_HomeSingleCallback);
        object.recommend = recommend_StoreRecommend;
    }

    @Override
    public void bind(TopTagsItem object, EpoxyModel<?> previousModel) {
        // A previous model of another type gives nothing to diff against, so the whole model is
        // bound.
        if (!(previousModel instanceof TopTagsItemModel)) {
            bind(object);
            return;
        }
        TopTagsItemModel that = (TopTagsItemModel) previousModel;
        // The listener is compared only by null-ness, so swapping one non-null listener for
        // another leaves the earlier one on the view.
        if ((listener_HomeSingleCallback == null) != (that.listener_HomeSingleCallback == null)) {
            object.setListener(listener_HomeSingleCallback);
        }

        // recommend is compared with equals, so a new but equal StoreRecommend is not reassigned,
        // while a change between null and non-null counts as a change.
        if (recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null) {
            object.recommend = recommend_StoreRecommend;
        }
    }

    @Override
    public View buildView(android.view.ViewGroup parent) {
        TopTagsItem view = new TopTagsItem(parent.getContext());
        // The row fills the parent's width and wraps its content height.
        view.setLayoutParams(new android.view.ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public int getViewType() {
        // A constant type is returned because there is no layout resource; getDefaultLayout
        // throws.
        return 0;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // This override takes Object and casts it, so a view of any other type would throw
        // ClassCastException here.
        TopTagsItem item = (TopTagsItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bindTags runs after the state check, once bind has already set recommend on the view.
        item.bindTags();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after super.addTo and addWithDebugValidation, so a model built without
        // recommend() throws while it is being added.
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for recommend");
        }

    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    // region handlers
    @CallSuper
    @Override
    public void unbind(TopTagsItem object) {
        super.unbind(object);
        // Only the listener is cleared; recommend stays on the view until the next bind.
        object.setListener(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopTagsItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, TopTagsItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }
    // endregion

    public TopTagsItemModel listener(HomeSingleCallback listener_HomeSingleCallback) {
        // onMutation runs before the write, so an edit made after the model was added can be
        // caught by the state checks in the bind hooks.
        onMutation();
        this.listener_HomeSingleCallback = listener_HomeSingleCallback;
        return this;
    }

    public TopTagsItemModel recommend(@NonNull StoreRecommend recommend_StoreRecommend) {
        // The @NonNull annotation is not checked at runtime here: a null argument is stored and
        // still sets bit 0, so addTo accepts it, and bind and equals take their null-safe
        // branches.
        requiredFields.set(0);
        onMutation();
        this.recommend_StoreRecommend = recommend_StoreRecommend;
        return this;
    }

    public TopTagsItemModel withId(String key) {
        // This returns the concrete model type for chaining, whereas the id overrides below return
        // EpoxyModel.
        super.id(key);
        return this;
    }

    public TopTagsItemModel withSpanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<TopTagsItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<TopTagsItem> id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public EpoxyModel<TopTagsItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<TopTagsItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel<TopTagsItem> id(CharSequence key, CharSequence[] values) {
        super.id(key, values);
        return this;
    }

    @Override
    public EpoxyModel<TopTagsItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<TopTagsItem> layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<TopTagsItem> spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<TopTagsItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<TopTagsItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<TopTagsItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<TopTagsItem> reset() {
        // Clearing bit 0 means recommend() must be called again before the next addTo.
        requiredFields.clear();
        recommend_StoreRecommend = null;
        listener_HomeSingleCallback = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TopTagsItemModel that = (TopTagsItemModel) o;

        // recommend is compared by equals and the listener by null-ness, the same rules the diff
        // bind uses.
        if ((recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null))
            return false;
        if ((listener_HomeSingleCallback == null) != (that.listener_HomeSingleCallback == null))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order as equals, so equal models hash alike. Example: with
        // a base hash of 0, no recommend and a listener set, the steps give 28629151*0+0 = 0, then
        // 31*0+1 = 1.
        int result = super.hashCode();
        // 31^5
        result = 28629151 * result + (recommend_StoreRecommend != null ? recommend_StoreRecommend.hashCode() : 0);
        result = 31 * result + (listener_HomeSingleCallback != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only recommend is printed; the listener is left out.
        return "TopTagsItemModel_{" +
                "recommend_StoreRecommend=" + recommend_StoreRecommend  +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the row take the full width of a grid.
        return totalSpanCount;
    }
}
