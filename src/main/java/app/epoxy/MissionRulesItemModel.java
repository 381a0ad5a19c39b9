/*
 * Describes a list row with no data of its own that inflates item_mission_rules_layout. With no
 * fields, equals and hashCode depend only on the base model state, such as the id, and nothing is
 * written to the view on bind. The pre-bind and post-bind hooks only check that the model was not
 * changed after being added to the controller. missionRulesId supplies the fixed id that callers
 * chain before adding the model.
 */
package app.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.obvevel.app.R;

public final class MissionRulesItemModel extends EpoxyModel implements GeneratedModel {

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Fixed string id; each rules row built through this method shares it within one controller
     * build.
     */
    public final MissionRulesItemModel missionRulesId() {
        id("missionRulesItem");
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // Layout resource that the base model inflates for this row; layout(int) below can replace
        // it.
        return R.layout.item_mission_rules_layout;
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
     * Equality is just the type check plus base state, so two rules rows with the same id compare
     * equal and never need rebinding.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MissionRulesItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only the base hash times a constant, since there are no fields to mix in.
        return super.hashCode() * 923521;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MissionRulesItem_{}");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * Nothing to clear beyond the base state.
     */
    @Override
    public final EpoxyModel reset() {
        super.reset();
        return this;
    }

    /**
     * Validation only; this row has no refresh step because nothing was bound.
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
     * Layout-based models accept a replacement layout, which is passed to the base model.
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
     * There is no callback or field to release from the view.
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
