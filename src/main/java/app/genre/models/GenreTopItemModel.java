/*
 * Epoxy model that builds a GenreTopItem view in code and copies position, selected position,
 * group and listener into it. handlePreBind and handlePostBind check that the model was not
 * changed after it was added and while it was bound, and handlePostBind then calls the view's own
 * bind. Equality and hashing count the listener only as present or absent, which also decides when
 * the diffing bind reapplies it. addTo throws unless required-field bit 2, for group, is set.
 */
package app.genre.models;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.snapshots.x_2;

import app.model.NewGenreGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.genre.epoxy_models.GenreTopItem;

import java.util.BitSet;

public final class GenreTopItemModel extends EpoxyModel implements GeneratedModel {

    /**
     * One bit per attribute. addTo checks only bit 2, and reset clears them all.
     */
    public final BitSet requiredFields = new BitSet(4);

    public int position = 0;

    public int selectedPosition = 0;

    public NewGenreGroup group;

    public x_2 listener = null;

    @Override
    public void handlePostBind(Object object, int position) {
        GenreTopItem item = (GenreTopItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        item.bind();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

        // The model is already added when this throws, so the failure surfaces during the
        // controller's build.
        if (!requiredFields.get(2)) {
            throw new IllegalStateException("A value is required for group");
        }

    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public View buildView(ViewGroup parent) {
        GenreTopItem v = new GenreTopItem(parent.getContext());
        // Both width and height wrap the content, unlike the full-width GenreItem.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    public GenreTopItemModel withId(String str) {
        super.id(str);
        return this;
    }

    @Override
    public void bind(Object object) {
        GenreTopItem item = (GenreTopItem) object;
        item.selectPos = selectedPosition;
        // The listener goes through the setter, while the other three values are plain field
        // writes.
        item.setListener(listener);
        item.realPos = position;
        item.group = group;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GenreTopItemModel)) return false;
        if (!super.equals(o)) return false;

        GenreTopItemModel that = (GenreTopItemModel) o;

        if (position != that.position) return false;
        if (selectedPosition != that.selectedPosition) return false;

        if (group != null ? !group.equals(that.group) : that.group != null) return false;
        // Two different non-null listeners compare as equal, because only their presence is
        // checked.
        if ((listener == null) != (that.listener == null)) return false;

        return true;
    }

    @Override
    public String toString() {
        return "GenreTopItemModel_{"
                + "realPos_Int=" + position
                + ", selectPos_Int=" + selectedPosition
                + ", group_NewGenreGroup=" + group
                + "}"
                + super.toString();
    }

    @Override
    public void bind(Object object,
                     EpoxyModel previousModel) {
        GenreTopItem item = (GenreTopItem) object;
        // Without a previous model of the same class there is nothing to diff, so every field is
        // written.
        if (!(previousModel instanceof GenreTopItemModel)) {
            item.selectPos = selectedPosition;
            item.setListener(listener);
            item.realPos = position;
            item.group = group;
            return;
        }

        GenreTopItemModel that = (GenreTopItemModel) previousModel;

        // Each field below is written only when it differs from previousModel, which avoids
        // redundant work when a view is rebound.
        if (selectedPosition != that.selectedPosition) {
            item.selectPos = selectedPosition;
        }

        if ((listener == null) != (that.listener == null)) {
            item.setListener(listener);
        }
        if (position != that.position) {
            item.realPos = position;
        }

        // Groups are compared with equals, and a null on both sides counts as unchanged.
        if (group != null ? !group.equals(that.group) : that.group != null) {
            item.group = group;
        }
    }

    @Override
    public int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151 + position;

        result = 31 * result + selectedPosition;

        result = 31 * result + (group != null ? group.hashCode() : 0);
        // Worked example: with super.hashCode() of 0, position 2, selectedPosition 1, a null group
        // and a listener set, the result goes 2, 63, 1953, then 1953*31+1 = 60544.
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public void unbind(Object object) {
        GenreTopItem item = (GenreTopItem) object;
        super.unbind(item);
        // Clearing the listener stops a recycled view from calling back into the old handler.
        item.setListener(null);
    }

    @Override
    public int getDefaultLayout() {
        // Views are created in buildView, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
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

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel reset() {
        // Restores every field and the required-field bits, so group must be marked again before
        // addTo succeeds.
        requiredFields.clear();
        position = 0;

        selectedPosition = 0;

        group = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, Object object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
    }

    @Override
    public EpoxyModel id(Number... id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key1, CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }
}
