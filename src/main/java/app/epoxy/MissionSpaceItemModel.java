/*
 * Describes a list row with no data fields that inflates mission_item_space. Its identity rests
 * entirely on the base model state, so equals, hashCode and reset defer to the base class, and no
 * bind step writes to the view. The pre-bind and post-bind hooks only check that the model was not
 * changed after it was added to the controller. missionSpaceId gives the fixed id that callers
 * chain before adding it.
 */
package app.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.obvevel.app.R;

public final class MissionSpaceItemModel extends EpoxyModel implements GeneratedModel {

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Fixed string id; any other space row built with it in the same controller build has the same
     * identity.
     */
    public final MissionSpaceItemModel missionSpaceId() {
        id("missionSpaceItem");
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // Layout resource that the base model inflates; a call to layout(int) can replace it.
        return R.layout.mission_item_space;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Compares only the type and the base state, so space rows that share an id always compare
     * equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MissionSpaceItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The base hash times a constant; no fields contribute.
        return super.hashCode() * 923521;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MissionSpaceItem_{}");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * Only the base state needs resetting.
     */
    @Override
    public final EpoxyModel reset() {
        super.reset();
        return this;
    }

    /**
     * Only validation runs after bind, because the row has nothing to refresh.
     */
    @Override
    public final void handlePostBind(Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    /**
     * Accepted here, unlike in the programmatic models, and handed to the base model.
     */
    @Override
    public final EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (View) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (View) view);
    }

    /**
     * Nothing model-specific is attached to the view, so only the base unbind runs.
     */
    @Override
    public final void unbind(Object view) {
        super.unbind((View) view);
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }
}
