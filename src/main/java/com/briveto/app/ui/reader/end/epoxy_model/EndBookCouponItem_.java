/*
 * Epoxy model subclass for the end-of-book coupon row, bound to the end_book_coupon layout. It
 * adds no fields of its own, so equality, hashing and reset all rest on the superclass. Adding it
 * to a controller turns on Epoxy's debug validation. The pre-bind and post-bind hooks then check
 * that the model's state still matches what was recorded when it was added. The fluent overrides
 * delegate to the superclass and return this instance, so a chain of calls stays on one model.
 */
package com.briveto.app.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.obvevel.app.R;
import com.briveto.app.ui.home.model_helpers.ViewBindingHolder;

public class EndBookCouponItem_ extends EndBookCouponItem implements GeneratedModel {
    /**
     * Runs after binding and fails with the adapter position in the message if a setter changed
     * the model while it was being bound.
     */
    public void handlePostBind(Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void addTo(EpoxyController controller) {
        // The model is added to the controller first. addWithDebugValidation then lets Epoxy
        // record the state that the bind-time checks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        // Catches changes made between adding the model and binding it, such as a setter called
        // after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * With no fields of its own, equality is an identity shortcut, then a type check, then the
     * superclass comparison.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EndBookCouponItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        return true;
    }

    public int getDefaultLayout() {
        return R.layout.end_book_coupon;
    }

    public int hashCode() {
        // Scales the superclass hash by a fixed multiplier, with int overflow wrapping. No other
        // value is mixed in, because the class adds no state.
        return super.hashCode() * 887503681;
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
        // Both visibility callbacks pass straight through to the superclass with the same
        // arguments.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) holder);
    }

    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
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
        return "EndBookCouponItem_{dedicatedData=null}" + super.toString();
    }

    public void unbind(ViewBindingHolder holder) {
        super.unbind((ViewBindingHolder) holder);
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
