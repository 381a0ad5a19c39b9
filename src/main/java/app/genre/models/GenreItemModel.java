/*
 * Epoxy model that builds a GenreItem view in code and copies its position, genre and listener
 * into that view. Epoxy calls handlePreBind, then bind, then handlePostBind, which checks that no
 * field changed during binding before letting the view bind itself. unbind then drops the
 * listener. equals and hashCode look only at whether the listener is null, so the diffing bind
 * reassigns it only when it appears or disappears. addTo rejects the model unless required-field
 * bit 1 is set.
 */
package app.genre.models;

import android.view.View;
import android.view.ViewGroup;

import app.model.NewGenreItem;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.genre.epoxy_models.GenreItem;
import com.briveto.app.ui.rewards.RewardsDispatcher;

import java.util.BitSet;

public final class GenreItemModel extends EpoxyModel implements GeneratedModel {

    /**
     * One bit per attribute. addTo checks only bit 1, for genre, and reset clears every bit.
     */
    public final BitSet requiredFields = new BitSet(3);

    public int position_Int = 0;

    public NewGenreItem genre_NewGenreItem;

    public RewardsDispatcher listener_RewardsDispatcher = null;

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void handlePostBind(Object object, int position) {
        GenreItem item = (GenreItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind has copied every field, so the view builds its content from the final
        // values.
        item.bind();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The check runs after the model has been added, so a missing genre throws during the
        // controller's build.
        super.addTo(controller);
        addWithDebugValidation(controller);

        if (!requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for genre");
        }

    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public View buildView(ViewGroup parent) {
        GenreItem v = new GenreItem(parent.getContext());
        // The view takes the full parent width, and its height follows its content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    public GenreItemModel withId(String str) {
        super.id(str);
        return this;
    }

    public GenreItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public void bind(Object object) {
        GenreItem item = (GenreItem) object;
        item.genre = genre_NewGenreItem;
        // The listener goes through the setter, while genre and realPos are assigned directly.
        item.setListener(listener_RewardsDispatcher);
        item.realPos = position_Int;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GenreItemModel)) return false;
        if (!super.equals(o)) return false;

        GenreItemModel that = (GenreItemModel) o;

        if (position_Int != that.position_Int) return false;

        if (genre_NewGenreItem != null ? !genre_NewGenreItem.equals(that.genre_NewGenreItem) : that.genre_NewGenreItem != null)
            return false;
        // Listeners count only by presence, so replacing one non-null listener with another leaves
        // the models equal.
        if ((listener_RewardsDispatcher == null) != (that.listener_RewardsDispatcher == null))
            return false;

        return true;
    }

    @Override
    public String toString() {
        return "GenreItemModel_{"
                + "realPos_Int=" + position_Int
                + ", genre_NewGenreItem=" + genre_NewGenreItem
                + "}"
                + super.toString();
    }

    @Override
    public void bind(Object object,
                     EpoxyModel previousModel) {
        GenreItem item = (GenreItem) object;
        // A previous model of another class gives no values to diff against, so every field is
        // copied.
        if (!(previousModel instanceof GenreItemModel)) {
            item.genre = genre_NewGenreItem;
            item.setListener(listener_RewardsDispatcher);
            item.realPos = position_Int;
            return;
        }

        GenreItemModel that = (GenreItemModel) previousModel;

        // From here, only fields that changed since previousModel are written to the view. A
        // swapped non-null listener is not reapplied.
        if (genre_NewGenreItem != null ? !genre_NewGenreItem.equals(that.genre_NewGenreItem) : that.genre_NewGenreItem != null) {
            item.genre = genre_NewGenreItem;
        }
        if ((listener_RewardsDispatcher == null) != (that.listener_RewardsDispatcher == null)) {
            item.setListener(listener_RewardsDispatcher);
        }

        if (position_Int != that.position_Int) {
            item.realPos = position_Int;
        }
    }

    @Override
    public int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151 + position_Int;
        // Worked example: with super.hashCode() of 0, position 3, a null genre and a listener set,
        // 3 becomes 93, then 93*31+1 = 2884.
        result = 31 * result + (genre_NewGenreItem != null ? genre_NewGenreItem.hashCode() : 0);
        result = 31 * result + (listener_RewardsDispatcher != null ? 1 : 0);
        return result;
    }

    @Override
    public void unbind(Object object) {
        GenreItem item = (GenreItem) object;
        super.unbind(item);
        // Detaching the listener keeps a recycled view from calling the old dispatcher.
        item.setListener(null);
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
        // Returns every field and the required-field bits to their initial values, so addTo again
        // throws until bit 1 is set.
        requiredFields.clear();
        position_Int = 0;
        genre_NewGenreItem = null;
        listener_RewardsDispatcher = null;
        super.reset();
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int percentVisibleHeight1, int percentVisibleWidth1, Object object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, percentVisibleHeight1, percentVisibleWidth1, object);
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
