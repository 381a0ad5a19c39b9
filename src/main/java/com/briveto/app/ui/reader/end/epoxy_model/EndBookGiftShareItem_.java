/*
 * Epoxy model subclass for the end-of-book gift and share row, bound to the
 * end_book_gift_vote_layout layout. It carries one EndControllerFunction listener, which takes
 * part in equals, hashCode and reset. Setters go through onMutation so that Epoxy can refuse
 * changes made after the model was added. Adding the model to a controller turns on debug
 * validation, which the pre-bind and post-bind hooks use to detect state changes. The fluent
 * overrides return this instance.
 */
package com.briveto.app.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.obvevel.app.R;
import com.briveto.app.ui.home.model_helpers.ViewBindingHolder;
import com.briveto.app.ui.reader.end.EndControllerFunction;

public class EndBookGiftShareItem_ extends EndBookGiftShareItem implements GeneratedModel {
    /**
     * Fails, naming the adapter position, if the model's state changed while it was being bound.
     */
    public void handlePostBind(Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation lets Epoxy record the state that handlePreBind and handlePostBind
        // later check.
        addWithDebugValidation(controller);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public EndBookGiftShareItem_ withDefaultId() {
        // Sets a fixed string id, so every instance built this way gets the same id,
        // "endBookGiftShareItem". The cast selects the CharSequence overload.
        super.id((CharSequence) "endBookGiftShareItem");
        return this;
    }

    public EndBookGiftShareItem_ listener(EndControllerFunction listener) {
        // onMutation comes before the assignment so that Epoxy can reject a change to a model it
        // has already added. Set the listener before calling addTo.
        onMutation();
        this.listener = listener;
        return this;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EndBookGiftShareItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        EndBookGiftShareItem_ endBookGiftShareItem_ = (EndBookGiftShareItem_) obj;
        EndControllerFunction listener = this.listener;
        // This is a null-safe comparison. EndControllerFunction does not override equals, so two
        // listeners match only when they are the same instance, and models built with separate
        // listener objects are unequal.
        if (listener == null ? endBookGiftShareItem_.listener != null : !listener.equals(endBookGiftShareItem_.listener)) {
            return false;
        }
        return true;
    }

    public int getDefaultLayout() {
        return R.layout.end_book_gift_vote_layout;
    }

    public int hashCode() {
        // Worked case: with a null listener, the result is just super.hashCode() times the
        // multiplier, wrapping on int overflow. Otherwise the listener's identity hash is added.
        int hashCode = super.hashCode() * 28629151;
        EndControllerFunction listener = this.listener;
        return hashCode + (listener != null ? listener.hashCode() : 0);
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
        // The listener is cleared before the superclass reset, so a reused model carries no old
        // callback.
        this.listener = null;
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
        return "EndBookGiftShareItem_{}" + super.toString();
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
