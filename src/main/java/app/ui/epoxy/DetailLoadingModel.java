/*
 * Epoxy model for a loading row inflated from a layout resource. It carries no data, so binding
 * does nothing beyond Epoxy's own checks. Its identity comes from the base model alone, because
 * equals and hashCode add no fields and reset only resets the base state. A controller adds it
 * under the fixed id from withDetailLoadingId. The pre-bind and post-bind hooks only verify that
 * the model was not changed after it was added.
 */
package app.ui.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.obvevel.app.R;

public class DetailLoadingModel extends EpoxyModel<View> implements GeneratedModel<View> {
    public int getDefaultLayout() {
        // The row is inflated from this layout unless layout() sets another.
        return R.layout.book_detail_item_loading;
    }

    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public DetailLoadingModel withDetailLoadingId() {
        // Fixed string id, so two loading rows added in one build would share an id.
        super.id("detailLoadingItem");
        return this;
    }

    public DetailLoadingModel id(long id) {
        super.id(id);
        return this;
    }

    public DetailLoadingModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public DetailLoadingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public DetailLoadingModel id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    public DetailLoadingModel id(CharSequence key1, CharSequence[] key2) {
        super.id(key1, key2);
        return this;
    }

    public DetailLoadingModel id(Number[] keys) {
        super.id(keys);
        return this;
    }

    public DetailLoadingModel layout(int layoutRes) {
        // Unlike the rows built in code, this model accepts another layout resource.
        super.layout(layoutRes);
        return this;
    }

    public DetailLoadingModel show(boolean show) {
        super.show(show);
        return this;
    }

    public DetailLoadingModel show() {
        super.show();
        return this;
    }

    public DetailLoadingModel hide() {
        super.hide();
        return this;
    }

    public DetailLoadingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback override) {
        super.spanSizeOverride(override);
        return this;
    }

    public DetailLoadingModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSize) {
        super.spanSizeOverride(spanSize);
        return this;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DetailLoadingModel)) {
            return false;
        }
        // With no fields of its own, equality rests wholly on the base model's equals.
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // 923521 is 31 to the fourth power. For example, a base hash of 1 gives 923521.
        return super.hashCode() * 923521;
    }

    public String toString() {
        return "DetailLoadingItem_{}" + super.toString();
    }

    public void unbind(View object) {
        // Nothing to clear, since no listeners are set on this view.
        super.unbind(object);
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public void onVisibilityStateChanged(int visibilityState, View object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public DetailLoadingModel reset() {
        super.reset();
        return this;
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, View object, int position) {
        // Fails if the model changed after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void handlePostBind(View object, int position) {
        // Nothing is copied onto the view, so this only re-checks that bind left the model
        // unchanged.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
