/*
 * Epoxy model with no fields of its own, extending SearchBookFooterItem. It overrides the id,
 * visibility, span and layout hooks only so that they return this, and it runs the same add-time
 * and bind-time state checks as the by-name item. Its default layout is
 * search_item_book_by_name_footer. Because it adds no fields, its equality, hashing and reset rest
 * entirely on the superclass.
 */
package com.briveto.app.ui.search;

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.obvevel.app.R;
import com.briveto.app.ui.home.model_helpers.ViewBindingHolder;

public class SearchBookFooterItem_ extends SearchBookFooterItem implements GeneratedModel<ViewBindingHolder> {

    @Override
    public void addTo(EpoxyController controller) {
        // Adding with debug validation records the state that the pre-bind and post-bind checks
        // compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence charSequence, CharSequence... charSequences) {
        super.id(charSequence, charSequences);
        return this;
    }

    @Override
    public EpoxyModel id(Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }


    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }


    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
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
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        // Fails if state changed while the row was being bound; since this type has no fields of
        // its own, only superclass state can change.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EpoxyModel layout(int layout) {
        super.layout(layout);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ViewBindingHolder object, int position) {
        // Fails if state changed between being added and being bound, which for this type can only
        // be superclass state.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.search_item_book_by_name_footer;
    }

    @Override
    public boolean equals(Object other) {
        // Two distinct instances are equal exactly when their superclass state is equal, because
        // this type adds no fields.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchBookFooterItem_)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash;
        hash = super.hashCode();
        // Scales the superclass hash by a fixed multiplier, so a super hash of 1 gives 887503681
        // and larger values wrap on int overflow.
        return hash * 887503681;
    }

    @Override
    public EpoxyModel reset() {
        // Has nothing of its own to clear, so it only resets the superclass and returns this for
        // chaining.
        super.reset();
        return this;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Prints bookName as the literal text null because this type has no such field; the
        // superclass string follows.
        stringBuilder.append("SearchBookFooterItem_{bookName=");
        stringBuilder.append("null");
        stringBuilder.append("}");
        return stringBuilder.append(super.toString()).toString();
    }
}
