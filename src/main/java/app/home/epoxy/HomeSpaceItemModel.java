/*
 * Describes a spacer entry for an Epoxy list that inflates the home_item_space layout resource and
 * carries no data of its own. With no attributes, equality, hashing and binding fall through to
 * the base model, and withDefaultId gives it a fixed id.
 */
package app.home.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.obvevel.app.R;

public final class HomeSpaceItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Only validates that the model was not changed during binding; there is no view state to
     * apply.
     */
    @Override
    public final void handlePostBind(Object view, int position) {
        View boundView = (View) view;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object view, int position) {
        View boundView = (View) view;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    /**
     * Every call gives the same string id, so two spacers added to one controller this way share
     * an id.
     */
    public final HomeSpaceItemModel withDefaultId() {
        super.id("homeSpaceItem");
        return this;
    }

    public final HomeSpaceItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * With no fields of its own, equality is the base model's comparison limited to this type.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof HomeSpaceItemModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        return true;
    }

    /**
     * The spacer's view comes from this layout resource, so layout() here is passed on to the base
     * model instead of being refused.
     */
    @Override
    public final int getDefaultLayout() {
        return R.layout.home_item_space;
    }

    @Override
    public final int hashCode() {
        // 923521 is 31 to the fourth power; only the base model's hash contributes.
        return super.hashCode() * 923521;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layout) {
        super.layout(layout);
        return this;
    }

    /**
     * Visibility events are only cast to View and forwarded; the spacer reacts to none of them.
     */
    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (View) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (View) view);
    }

    @Override
    public final EpoxyModel reset() {
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final String toString() {
        return "HomeSpaceItem_{}" + super.toString();
    }

    /**
     * Nothing was attached to the view, so only the base unbind runs.
     */
    @Override
    public final void unbind(Object view) {
        super.unbind((View) view);
    }

    @Override
    public final EpoxyModel id(Number[] keys) {
        super.id(keys);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
