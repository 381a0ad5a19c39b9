/*
 * Describes one full-width book entry for an Epoxy list and copies its state onto a BookLikeItem
 * view built in code. Callers set book and sensorData, both required when the model is added to a
 * controller, plus up to three optional callbacks through chaining setters; a BitSet records which
 * required values were set. A full bind goes through applyToItem, while a bind against a previous
 * model of this type writes only the values that differ. handlePostBind then calls item.bind() so
 * the view renders the new values. Visibility events are routed to the view's callbacks with its
 * sensor data, and unbind clears the callbacks.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.home.HomeBoxedCallback;
import com.briveto.app.ui.home.ItemSensorData;
import com.briveto.app.ui.home.epoxy_models.BookLikeItem;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

import app.model.Book;

public final class BookLikeItemModel extends EpoxyModel implements GeneratedModel {
    public Book book;
    public ItemSensorData sensorData;
    /**
     * Bit 1 marks book and bit 2 marks sensorData as set; addTo checks both and reset clears them.
     * The 7 is only an initial capacity hint.
     */
    public final BitSet assignedFlags = new BitSet(7);
    /**
     * The three callbacks are compared only by whether they are null in equals, hashCode and the
     * diffing bind, so replacing one non-null callback with another does not count as a change.
     */
    public HomeBoxedCallback listener = null;
    public HomeBoxedCallback tagListener = null;
    public HomeBoxedCallback visibleChangeListener = null;

    /**
     * Runs after the attributes were applied, so item.bind() sees the new book and sensorData; the
     * validation first confirms the model was not mutated during binding.
     */
    @Override
    public final void handlePostBind(Object view, int position) {
        BookLikeItem item = (BookLikeItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        item.bind();
    }

    /**
     * Registration with the controller happens first, then the required values are checked, so a
     * model missing book or sensorData throws IllegalStateException when added. A setter called
     * with null still sets its flag and passes this check.
     */
    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        BitSet flags = this.assignedFlags;
        if (!flags.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!flags.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
    }

    /**
     * Only checks that the model's state did not change between being added and being bound; the
     * view itself is not touched here.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object view, int position) {
        BookLikeItem item = (BookLikeItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final void bind(Object view) {
        applyToItem((BookLikeItem) view);
    }

    /**
     * Builds the view in code with match-parent width and wrap-content height, which is why
     * getDefaultLayout and layout() refuse layout resources.
     */
    @Override
    public final View buildView(ViewGroup parent) {
        View view = new BookLikeItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Full bind, used for a fresh view or when the previous model was of another type. The
     * full-visibility listener is always set to null because this model carries none, so after
     * this bind states 3 and 4 in onVisibilityStateChanged find no callback on the view.
     */
    public final void applyToItem(BookLikeItem viewToBind) {
        viewToBind.setVisibleChangeListener(visibleChangeListener);
        viewToBind.setFullVisibleChangeListener(null);
        viewToBind.book = book;
        viewToBind.sensorData = sensorData;
        viewToBind.setListener(listener);
        viewToBind.setTagListener(tagListener);
    }

    /**
     * The flag is set and onMutation runs before the field is written, so the mutation check
     * happens first; returns this for chaining.
     */
    public final BookLikeItemModel setBook(Book book) {
        assignedFlags.set(1);
        onMutation();
        this.book = book;
        return this;
    }

    public final BookLikeItemModel setId(String id) {
        super.id(id);
        return this;
    }

    /**
     * Equal when the base model fields match, book and sensorData are equal or both null, and each
     * callback is null in both models or non-null in both.
     */
    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof BookLikeItemModel && super.equals(other)) {
                BookLikeItemModel that = (BookLikeItemModel) other;
                Book book = this.book;
                if (book != null ? book.equals(that.book) : that.book == null) {
                    ItemSensorData sensorData = this.sensorData;
                    if ((sensorData != null ? sensorData.equals(that.sensorData) : that.sensorData == null)
                            && (listener == null) == (that.listener == null)
                            && (tagListener == null) == (that.tagListener == null)
                            && (visibleChangeListener == null) == (that.visibleChangeListener == null)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final BookLikeItemModel setListener(HomeBoxedCallback listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Sets bit 2, which addTo requires, then follows the same order as setBook.
     */
    public final BookLikeItemModel setSensorData(ItemSensorData sensorData) {
        assignedFlags.set(2);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Always takes the whole row in a grid, whatever the span count.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    public final BookLikeItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * Mixes the same fields that equals compares, with each callback adding 1 when non-null. The
     * multiplier 887503681 equals 31 to the sixth power.
     */
    @Override
    public final int hashCode() {
        int result = super.hashCode() * 887503681;
        Book book = this.book;
        result = (result + (book != null ? book.hashCode() : 0)) * 31;
        ItemSensorData sensorData = this.sensorData;
        return ((((result + (sensorData != null ? sensorData.hashCode() : 0)) * 31 + (listener != null ? 1 : 0)) * 31
                + (tagListener != null ? 1 : 0)) * 31 + (visibleChangeListener != null ? 1 : 0)) * 31;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    public final BookLikeItemModel setTagListener(HomeBoxedCallback tagListener) {
        onMutation();
        this.tagListener = tagListener;
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public final BookLikeItemModel setVisibleChangeListener(HomeBoxedCallback visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    @Override
    public final EpoxyModel layout(int layout) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Casts to the item view and passes the visibility percentages and pixel sizes on to the base
     * model unchanged.
     */
    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, Object view) {
        BookLikeItem item = (BookLikeItem) view;
        int bookId = item.getBook().getId();
        System.identityHashCode(item);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
    }

    /**
     * States 3 and 4 report through the view's full-visibility callback with false and true;
     * states 5 and 6 report through its visible-change callback with true and false. Each passes
     * the view's sensorData and skips a null callback. Every state, listed or not, then reaches
     * the base handler.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        BookLikeItem item = (BookLikeItem) view;
        switch (visibilityState) {
            case 0:
                {
                    int bookId = item.getBook().getId();
                    break;
                }
            case 1:
                {
                    int bookId = item.getBook().getId();
                    break;
                }
            case 2:
                {
                    int bookId = item.getBook().getId();
                    break;
                }
            case 3:
                {
                    Function2 callback = item.getFullVisibleChangeListener();
                    if (callback != null) {
                        callback.invoke(Boolean.FALSE, item.getSensorData());
                    }
                    int bookId = item.getBook().getId();
                    break;
                }
            case 4:
                {
                    Function2 callback = item.getFullVisibleChangeListener();
                    if (callback != null) {
                        callback.invoke(Boolean.TRUE, item.getSensorData());
                    }
                    int bookId = item.getBook().getId();
                    break;
                }
            case 5:
                {
                    // This is the listener the model set in applyToItem, so for example state 5
                    // with a listener set invokes it as (TRUE, sensorData).
                    Function2 callback = item.getVisibleChangeListener();
                    if (callback != null) {
                        callback.invoke(Boolean.TRUE, item.getSensorData());
                    }
                    int bookId = item.getBook().getId();
                    break;
                }
            case 6:
                {
                    Function2 callback = item.getVisibleChangeListener();
                    if (callback != null) {
                        callback.invoke(Boolean.FALSE, item.getSensorData());
                    }
                    int bookId = item.getBook().getId();
                    break;
                }
            default:
                break;
        }
        super.onVisibilityStateChanged(visibilityState, item);
    }

    /**
     * Returns every attribute and flag to its unset state, so a reused model needs book and
     * sensorData set again before addTo accepts it.
     */
    @Override
    public final EpoxyModel reset() {
        assignedFlags.clear();
        this.book = null;
        sensorData = null;
        listener = null;
        tagListener = null;
        visibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final String toString() {
        return "BookLikeItemModel_{realPos_Int=0, book_Book=" + book + ", sensorData_ItemSensorData=" + sensorData + "}"
                + super.toString();
    }

    /**
     * Detaches all four callbacks after the base unbind so a recycled view holds no reference to
     * this model's listeners.
     */
    @Override
    public final void unbind(Object view) {
        BookLikeItem item = (BookLikeItem) view;
        super.unbind(item);
        item.setListener(null);
        item.setTagListener(null);
        item.setVisibleChangeListener(null);
        item.setFullVisibleChangeListener(null);
    }

    /**
     * When the previous model was also a BookLikeItemModel, only changed values are written. Book
     * and sensorData are compared with equals, callbacks only by null-ness: with listener A before
     * and B now, both non-null, the view keeps A. Any other previous type falls back to
     * applyToItem.
     */
    @Override
    public final void bind(Object view, EpoxyModel previouslyBoundModel) {
        BookLikeItem item = (BookLikeItem) view;
        if (!(previouslyBoundModel instanceof BookLikeItemModel)) {
            applyToItem(item);
            return;
        }
        BookLikeItemModel that = (BookLikeItemModel) previouslyBoundModel;
        HomeBoxedCallback visibleChangeListener = this.visibleChangeListener;
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            item.setVisibleChangeListener(visibleChangeListener);
        }
        Book book = this.book;
        if (book != null ? !book.equals(that.book) : that.book != null) {
            // Assigns the field directly; the view renders it later in handlePostBind.
            item.book = this.book;
        }
        ItemSensorData sensorData = this.sensorData;
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
            item.sensorData = this.sensorData;
        }
        HomeBoxedCallback listener = this.listener;
        if ((listener == null) != (that.listener == null)) {
            item.setListener(listener);
        }
        HomeBoxedCallback tagListener = this.tagListener;
        if ((tagListener == null) != (that.tagListener == null)) {
            item.setTagListener(tagListener);
        }
    }

    @Override
    public final EpoxyModel id(Number[] keys) {
        super.id(keys);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
