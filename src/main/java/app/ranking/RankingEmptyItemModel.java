/*
 * Describes a placeholder row for an Epoxy list that shows the empty_ranking layout and holds no
 * data of its own. Its overrides add no fields: they pass to the base model, add Epoxy's state
 * checks or return this type for chaining. Equality and hashing therefore rest only on base state
 * such as the id.
 */
package app.ranking;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.obvevel.app.R;

public final class RankingEmptyItemModel extends EpoxyModel<View> implements GeneratedModel<View> {
    public RankingEmptyItemModel() {
        super();
    }

    public final RankingEmptyItemModel withEmptyId() {
        // A fixed string id gives the row the same identity on every build, so Epoxy sees one
        // unchanged item rather than a removal and an insert; two such models in one build would
        // share the id.
        super.id("rankingEmptyItem");
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // There are no required fields, so adding only runs Epoxy's debug validation.
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePostBind(View object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, View object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RankingEmptyItemModel)) {
            return false;
        }
        // With no fields, the base check alone decides equality, after the class test has ruled
        // out other model types.
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        // This layout is used unless layout(int) sets another resource, since layout here passes
        // to the base model.
        return R.layout.empty_ranking;
    }

    @Override
    public final int hashCode() {
        // Example: a base hash of 2 gives 1847042.
        int result = super.hashCode();
        // 31 to the fourth power
        return result * 923521;
    }

    @Override
    public final String toString() {
        return "RankingEmptyItem_{" +
                "}" + super.toString();
    }

    @Override
    public final void unbind(View object) {
        // The view holds no callbacks, so unbinding needs nothing beyond the base.
        super.unbind(object);
    }

    @Override
    public final EpoxyModel<View> hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel<View> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<View> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel<View> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<View> id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public final EpoxyModel<View> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<View> id(CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public final EpoxyModel<View> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final EpoxyModel<View> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel<View> layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final EpoxyModel<View> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback arg0) {
        super.spanSizeOverride(arg0);
        return this;
    }

    @Override
    public final EpoxyModel<View> reset() {
        // There are no fields to clear; only the base state is reset.
        super.reset();
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, View object) {
        // Visibility events pass straight to the base, and the row reports nothing itself.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, View object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }
}
