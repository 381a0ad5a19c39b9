/*
 * Epoxy model that adds a single title field to TitleLikeItem and renders it with the
 * item_home_recommend_title_like layout. The title is set through a fluent setter that calls
 * onMutation first. When the model is added to a controller it registers itself with
 * addWithDebugValidation, and both bind hooks then call validateStateHasNotChangedSinceAdded to
 * report any change made after it was added. Equality and hashing combine the base model's state
 * with the title, so diffing tells a changed title from an unchanged one.
 */
package com.briveto.app.ui.home.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.obvevel.app.R;
import com.briveto.app.ui.home.model_helpers.ViewBindingHolder;

public class TitleLikeItem_ extends TitleLikeItem implements GeneratedModel<ViewBindingHolder> {

    public TitleLikeItem_() {
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The base addTo runs first; addWithDebugValidation then records this model against the
        // controller, giving the later validation calls a state to compare with.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Same as id(CharSequence), but it returns this concrete type, so title can be chained after
     * it without a cast.
     */
    public final TitleLikeItem_ withId(String id) {
        super.id(id);
        return this;
    }

    public final TitleLikeItem_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    public final TitleLikeItem_ title(String title) {
        // onMutation runs before the field is written, so the base class can check for an edit to
        // an already added model before any state changes.
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public final void handlePostBind(ViewBindingHolder object, int i) {
        // Fails with the given message, at adapter position i, if this model no longer matches the
        // state recorded when it was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                i);
    }

    @Override
    public final void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_home_recommend_title_like;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> reset() {
        // Clears title before the base reset so that a reused model starts with no title.
        title = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> id(Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final String toString() {
        return "TitleLikeItem_{" +
                "title=" + title +
                "}" + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TitleLikeItem_)) {
            return false;
        }
        // The base comparison runs first, so models with different ids or other base state differ
        // even when their titles match.
        if (!super.equals(o)) {
            return false;
        }

        TitleLikeItem_ that = (TitleLikeItem_) o;

        // Null-safe comparison: two null titles count as equal, while a null title and a non-null
        // title do not.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // A null title adds 0, so a model with no title hashes to the base hash times 28629151.
        result = result + (title != null ? title.hashCode() : 0);
        return result;
    }
}
