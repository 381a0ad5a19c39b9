/*
 * Epoxy model subclass for the end-of-book title row, bound to the end_book_title_layout layout.
 * It declares no state of its own, so equality and hashing rest on the superclass. Adding it to a
 * controller turns on Epoxy's debug validation, which the pre-bind and post-bind hooks use to
 * detect changes made after the add. The fluent overrides delegate to the superclass and return
 * this instance.
 */
package com.briveto.app.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.obvevel.app.R;
import com.briveto.app.ui.home.model_helpers.ViewBindingHolder;

public class EndBookTitleItem_ extends EndBookTitleItem implements GeneratedModel {
    public void handlePostBind(Object obj, int position) {
        // Fails, naming the adapter position, if the model changed while it was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After registering with the controller, addWithDebugValidation records the state that the
        // bind-time checks compare against.
        addWithDebugValidation(controller);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        // Catches changes made after addTo but before the model is bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public EndBookTitleItem_ withTitleId() {
        // Uses the fixed id "titleItem", so every instance built this way shares that id. The cast
        // selects the CharSequence overload.
        super.id((CharSequence) "titleItem");
        return this;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EndBookTitleItem_)) {
            return false;
        }
        // With no own fields, the result after the type check is exactly the superclass
        // comparison.
        if (super.equals(obj)) {
            return true;
        }
        return false;
    }

    public int getDefaultLayout() {
        return R.layout.end_book_title_layout;
    }

    public int hashCode() {
        // Scales the superclass hash by a fixed multiplier, with int overflow wrapping. No other
        // term is added.
        return super.hashCode() * 923521;
    }

    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
        // Both visibility callbacks pass straight through to the superclass.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public EpoxyModel reset() {
        super.reset();
        return this;
    }

    public EpoxyModel show() {
        super.show();
        return this;
    }

    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public String toString() {
        // The prefix is a fixed literal, followed by the superclass description.
        return "EndBookTitleItem_{}" + super.toString();
    }

    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Each id overload forwards to the matching superclass id method and returns this same model.
     */
    public EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    public EpoxyModel id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }
}
