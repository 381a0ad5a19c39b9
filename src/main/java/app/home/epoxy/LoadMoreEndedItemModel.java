/*
 * Describes a list row that holds only a night flag, which it pushes into a LoadMoreEndedItem view
 * built in code. bind sets the flag, or sets it only when it changed if the previous model is of
 * the same class. handlePostBind then calls updateColors so the view redraws with the final value.
 * Both pre- and post-bind hooks check that the model has not changed since the controller added
 * it, and the row always spans the full grid width.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.home.epoxy_models.LoadMoreEndedItem;

public final class LoadMoreEndedItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Defaults to false and reset puts it back to false; it is the only field in equals and
     * hashCode, so toggling it alone makes the diff rebind the row.
     */
    public boolean night = false;

    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the add-time state used by the pre- and post-bind checks; no field is required,
        // so nothing else is validated.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LoadMoreEndedItemModel) || !super.equals(obj)) {
            return false;
        }
        if (this.night != ((LoadMoreEndedItemModel) obj).night) {
            return false;
        }
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        // Example: if super.hashCode() is 5 and night is true, the result is 5 * 28629151 + 1 =
        // 143145756; with night false it is 143145755.
        return super.hashCode() * 28629151 + (this.night ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public EpoxyModel id(long id) {
        // The id overloads only forward to the base class and return this for chaining.
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel reset() {
        this.night = false;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    public LoadMoreEndedItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public String toString() {
        return "LoadMoreEndedItemModel_{night_Boolean=" + this.night + "}" + super.toString();
    }

    public LoadMoreEndedItemModel withStringId(String id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(Object object) {
        LoadMoreEndedItem loadMoreEndedItem = (LoadMoreEndedItem) object;
        // Nothing beyond the base class needs clearing, since this model hands the view no
        // callbacks.
        super.unbind(loadMoreEndedItem);
    }

    /**
     * Sets the flag without comparison; colors are refreshed later by handlePostBind.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(Object object) {
        ((LoadMoreEndedItem) object).setNight(this.night);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(Object object, EpoxyModel previouslyBoundModel) {
        LoadMoreEndedItem loadMoreEndedItem = (LoadMoreEndedItem) object;
        // A previous model of another class offers no value to compare against, so the flag is
        // always set.
        if (!(previouslyBoundModel instanceof LoadMoreEndedItemModel)) {
            loadMoreEndedItem.setNight(this.night);
            return;
        }
        boolean currentNight = this.night;
        // For example, with previous night true and current night true, setNight is skipped and
        // the view keeps its current state.
        if (currentNight != ((LoadMoreEndedItemModel) previouslyBoundModel).night) {
            loadMoreEndedItem.setNight(currentNight);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        LoadMoreEndedItem loadMoreEndedItem = (LoadMoreEndedItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // updateColors runs after every bind, including when setNight was skipped, so colors are
        // refreshed on each bind pass.
        loadMoreEndedItem.updateColors();
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        LoadMoreEndedItem loadMoreEndedItem = new LoadMoreEndedItem(viewGroup.getContext());
        // Full width and content height; MarginLayoutParams lets the list apply margins.
        loadMoreEndedItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return loadMoreEndedItem;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans every column, for example 3 in a 3-span grid.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        // Passes through to the base class; this row adds no visibility handling of its own.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (LoadMoreEndedItem) object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, (LoadMoreEndedItem) object);
    }
}
