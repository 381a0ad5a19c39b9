/*
 * Epoxy model subclass for a recommended-book row at the end of a book, bound to the
 * layout_end_adapter layout. It holds an EndPageBook and a three-argument Kotlin listener. Both go
 * through onMutation when set, take part in equals and hashCode, and are cleared on reset. Adding
 * it to a controller turns on Epoxy's debug validation, which the pre-bind and post-bind hooks use
 * to check that the model did not change after being added. The fluent overrides return this
 * instance.
 */
package com.briveto.app.ui.reader.end.epoxy_model;


import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.obvevel.app.R;
import com.briveto.app.ui.home.model_helpers.ViewBindingHolder;

import app.model.EndPageBook;

public class EndBookRecommendTopItem_ extends EndBookRecommendTopItem implements GeneratedModel {
    public void handlePostBind(Object obj, int position) {
        // Fails, naming the position, if the book or listener changed while the model was being
        // bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Recording the state at add time is what lets the bind-time validations detect a later
        // setter call.
        addWithDebugValidation(controller);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public EndBookRecommendTopItem_ withId(String str) {
        // The cast to CharSequence picks the string-id overload. Rows with different id strings
        // stay distinct to Epoxy's diffing.
        super.id((CharSequence) str);
        return this;
    }

    public EndBookRecommendTopItem_ book(app.model.EndPageBook book) {
        // onMutation runs before the field changes, so Epoxy can reject an update to a model it
        // has already added.
        onMutation();
        this.book = book;
        return this;
    }

    public EndBookRecommendTopItem_ listener(kotlin.jvm.functions.Function3<Object, Object, Object, kotlin.Unit> listener) {
        // The listener is stored as given and compared with its own equals. A freshly created
        // lambda on each build will usually make the model compare unequal to the previous one.
        onMutation();
        this.listener = listener;
        return this;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EndBookRecommendTopItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        EndBookRecommendTopItem_ endBookRecommendTopItem_ = (EndBookRecommendTopItem_) obj;
        EndPageBook book = this.book;
        // The book is compared null-safely through EndPageBook.equals. Two models with null books
        // count as equal on this field.
        if (book == null ? endBookRecommendTopItem_.book != null : !book.equals(endBookRecommendTopItem_.book)) {
            return false;
        }
        // The listener check comes last and its result is returned directly. Both null counts as
        // equal.
        if (this.listener == null) {
            return endBookRecommendTopItem_.listener == null;
        }
        return this.listener.equals(endBookRecommendTopItem_.listener);
    }

    public int getDefaultLayout() {
        return R.layout.layout_end_adapter;
    }

    public int hashCode() {
        int hashCode = super.hashCode() * 28629151;
        EndPageBook book = this.book;
        int listenerHash = 0;
        // The hash is (super × multiplier + bookHash) × 31 + listenerHash. For example, with a
        // null book and a null listener, the result is super.hashCode() × multiplier × 31,
        // wrapping on int overflow.
        int hashCode2 = (hashCode + (book != null ? book.hashCode() : 0)) * 31;
        if (this.listener != null) {
            listenerHash = this.listener.hashCode();
        }
        return hashCode2 + listenerHash;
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
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public EpoxyModel reset() {
        // Both fields are cleared before the superclass reset, so a reused instance starts with no
        // book and no callback.
        this.book = null;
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
        // Only the book appears in the text. The listener is left out.
        return "EndBookRecommendTopItem_{endPageBook=" + this.book + "}" + super.toString();
    }

    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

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

    /**
     * Like the other id overloads, this forwards to the superclass and returns this same model.
     */
    public EpoxyModel id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }
}
