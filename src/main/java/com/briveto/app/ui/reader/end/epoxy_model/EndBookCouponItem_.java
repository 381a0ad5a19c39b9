package com.briveto.app.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.obvevel.app.R;
import com.briveto.app.ui.home.model_helpers.ViewBindingHolder;

/**
 * Epoxy model for end_book_coupon. It adds no fields, so equality and hashing rest entirely on the
 * parent.
 */
public class EndBookCouponItem_ extends EndBookCouponItem implements m0_2 {
    /**
     * Both checks compare the model with the state recorded when it was added. The messages tell
     * apart a change during binding from one made before binding.
     */
    public void a(int position, Object obj) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Adds to the controller first, then runs the debug validation that later state checks rely
     * on.
     */
    public void addTo(t_2 controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public void b(int position, Object obj) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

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
        // Scaled parent hash. Equal parents give equal hashes, as equals requires.
        return super.hashCode() * 887503681;
    }

    public b0 hide() {
        super.hide();
        return this;
    }

    public b0 id(long id) {
        super.id(id);
        return this;
    }

    public b0 layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, w_2 holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ViewBindingHolder) holder);
    }

    public void onVisibilityStateChanged(int visibilityState, w_2 holder) {
        super.onVisibilityStateChanged(visibilityState, (ViewBindingHolder) holder);
    }

    public b0 reset() {
        super.reset();
        return this;
    }

    public b0 show() {
        super.show();
        return this;
    }

    public b0 spanSizeOverride(a0_2 callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public String toString() {
        return "EndBookCouponItem_{dedicatedData=null}" + super.toString();
    }

    public void unbind(w_2 holder) {
        super.unbind((ViewBindingHolder) holder);
    }

    public b0 id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    public b0 show(boolean show) {
        super.show(show);
        return this;
    }

    public b0 id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public b0 id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public b0 id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    public b0 id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }
}
