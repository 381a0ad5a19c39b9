/*
 * Epoxy model for a row that holds a SearchBook, its name string and a callback that takes the
 * book. It extends SearchBookByNameItem with fluent setters, id, visibility and layout overrides
 * that return this, and value equality. Each setter calls onMutation before writing, which lets
 * Epoxy detect a change made after the model was added to a controller. handlePreBind and
 * handlePostBind check that state has not changed since the model was added or while it was being
 * bound. equals and hashCode cover the callback, the book and the name, and Epoxy's diffing uses
 * them to decide whether a row must be rebound.
 */
package com.briveto.app.ui.search;

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.obvevel.app.R;
import com.briveto.app.ui.home.model_helpers.ViewBindingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.search2.SearchBook;

public class SearchBookByNameItem_ extends SearchBookByNameItem implements GeneratedModel<ViewBindingHolder> {

    @Override
    public void addTo(EpoxyController controller) {
        // addWithDebugValidation records the model's state at add time, which the pre-bind and
        // post-bind checks later compare against.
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

    /**
     * onMutation runs before the write, so an illegal change is reported before the field is
     * altered.
     */
    public SearchBookByNameItem_ book(SearchBook book) {
        onMutation();
        this.book = book;
        return this;
    }

    public SearchBookByNameItem_ bookName(String bookName) {
        onMutation();
        this.bookName = bookName;
        return this;
    }

    /**
     * The callback takes part in equals and hashCode. Unless the callback object defines its own
     * equals, passing a new instance on each build makes the model unequal to its previous version
     * and forces a rebind.
     */
    public SearchBookByNameItem_ rewards(Function1<? super SearchBook, Unit> rewards) {
        onMutation();
        this.rewards = rewards;
        return this;
    }

    /**
     * Goes through the superclass id(CharSequence) but returns this concrete type, so a chain of
     * setters stays typed.
     */
    public SearchBookByNameItem_ withId(String id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        // Fails through Epoxy's validation if any state covered by hashCode changed while the row
        // was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EpoxyModel layout(int layout) {
        super.layout(layout);
        return this;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getDefaultLayout() {
        // Epoxy uses this layout when none has been set through layout(int).
        return R.layout.search_item_book_by_name;
    }

    @Override
    public boolean equals(Object other) {
        // Compares superclass state first, then the callback, the book and the name with null-safe
        // equality, where two nulls count as equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchBookByNameItem_)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        SearchBookByNameItem_ searchBookByNameItem_ = (SearchBookByNameItem_) other;
        if (this.rewards != null ? !this.rewards.equals(searchBookByNameItem_.rewards) : searchBookByNameItem_.rewards != null) {
            return false;
        }
        if (this.book != null ? !book.equals((Object)searchBookByNameItem_.book) : searchBookByNameItem_.book != null) {
            return false;
        }
        String name = this.bookName;
        String otherName = searchBookByNameItem_.bookName;
        if (name != null ? !name.equals(otherName) : otherName != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in the same order as equals. With all three fields null, the result is
        // super.hashCode() * 28629151 * 31 * 31 in int arithmetic, and overflow wraps silently.
        int hash = super.hashCode();
        int multiplier = 28629151;
        hash *= multiplier;
        Function1<?, Unit> rewardsDispatcher = this.rewards;
        int result = (hash + (rewardsDispatcher != null ? rewardsDispatcher.hashCode() : 0)) * 31;
        SearchBook searchBook = this.book;
        int fieldHash = searchBook != null ? searchBook.hashCode() : 0;
        result = (result + fieldHash) * 31;
        String name = this.bookName;
        fieldHash = name != null ? name.hashCode() : 0;
        return result + fieldHash;
    }

    @Override
    public EpoxyModel reset() {
        // Clears the three fields before the superclass reset, so after reset the model holds no
        // book, name or callback.
        this.rewards = null;
        this.book = null;
        this.bookName = null;
        super.reset();
        return this;
    }

    @Override
    public String toString() {
        // Leaves out the callback and prints only book and bookName, followed by the superclass
        // string.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SearchBookByNameItem_{book=");
        stringBuilder.append((Object)this.book);
        stringBuilder.append(", bookName=");
        stringBuilder.append((Object)this.bookName);
        stringBuilder.append("}");
        return stringBuilder.append(super.toString()).toString();
    }
}
