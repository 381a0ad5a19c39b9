/*
 * Describes one ranked book row for an Epoxy list: the builder setters record a book, a position
 * and three callbacks, addTo refuses a model without a book, and buildView creates a
 * BookRankingItem in code. bind copies the fields onto the view, and handlePostBind then calls the
 * view's own bind; unbind strips the callbacks again. Equality and hashing compare callbacks only
 * by whether they are present, and Epoxy uses equality to decide whether a row changed. Visibility
 * states 5 and 6 go to the view's visibility listener with the book, true or false, and the
 * position.
 */
package app.ranking;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.ranking.epoxy_models.BookRankingItem;

import app.functions2.TriFunction;


import app.model.RankBook;

import java.util.BitSet;

public final class BookRankingItemModel extends EpoxyModel<BookRankingItem> implements GeneratedModel<BookRankingItem> {
    /**
     * Bit 1 marks that book was set; reset clears it, and addTo throws while it is clear.
     */
    public final BitSet requiredFields = new BitSet(5);

    public RankBook book;

    /**
     * Field names cross the setter names: this field is set by clickListener(...), and the
     * clickListener field below is set by listener(...).
     */
    public Function2<? super RankBook, ? super Integer, Unit> listener;

    public int position;

    public Function1<? super String, Unit> clickListener;

    /**
     * Holds the adapted form built by visibilityListener(...), which is handed to the view as its
     * visible-change listener.
     */
    public TriFunction visibilityListener;

    public BookRankingItemModel() {
        super();
        // Zero is also the value reset restores.
        position = 0;
    }

    public final BookRankingItemModel book(RankBook book) {
        // Only book sets a required bit, so position and the callbacks may stay unset, leaving 0
        // and null.
        requiredFields.set(1);
        // Each setter calls onMutation before writing, so Epoxy can report changes made after the
        // model was added to a controller.
        onMutation();
        this.book = book;
        return this;
    }

    /**
     * The view also hands this position to the visibility listener through getPosition.
     */
    public final BookRankingItemModel position(int position) {
        onMutation();
        this.position = position;
        return this;
    }

    /** The book's tap, with its position: the view's listener. */
    public final BookRankingItemModel clickListener(Function2<? super RankBook, ? super Integer, Unit> clickListener) {
        onMutation();
        this.listener = clickListener;
        return this;
    }

    /** A tag's tap, with its text: the view's mFlItemClick. */
    public final BookRankingItemModel listener(Function1<? super String, Unit> listener) {
        onMutation();
        this.clickListener = listener;
        return this;
    }

    /** The book, whether it shows and its position, when its visibility changes. */
    public final BookRankingItemModel visibilityListener(Function3<? super RankBook, ? super Boolean, ? super Integer, Unit> listener) {
        onMutation();
        // Adapts the Kotlin three-argument function to the TriFunction the view takes, casting
        // each argument back; an argument of another type fails with ClassCastException.
        this.visibilityListener = (book, visible, position) -> listener.invoke((RankBook) book, (Boolean) visible, (Integer) position);
        return this;
    }

    public final BookRankingItemModel withStringId(String id) {
        // Returns this concrete type, unlike id(CharSequence), so the chain can go on to the row's
        // own setters.
        super.id(id);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The book check runs after the model is added, so a missing book throws during the
        // controller's build.
        addWithDebugValidation(controller);
        if (!requiredFields.get(1)) {
            throw new java.lang.IllegalStateException("A value is required for book");
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        BookRankingItem v = new BookRankingItem(parent.getContext());
        // Full width and content height; getDefaultLayout throws because no layout resource is
        // used.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final void bind(BookRankingItem object) {
        // Only assigns fields; the view's bind runs afterwards from handlePostBind.
        object.setMFlItemClick(clickListener);
        object.setVisibleChangeListener(visibilityListener);
        object.book = book;
        object.setListener(listener);
        object.setPosition(position);
    }

    @Override
    public final void bind(BookRankingItem object, EpoxyModel<?> previousModel) {
        // A previous model of another class gives nothing to compare against, so every field is
        // pushed.
        if (!(previousModel instanceof BookRankingItemModel)) {
            object.setMFlItemClick(clickListener);
            object.setVisibleChangeListener(visibilityListener);
            object.book = book;
            object.setListener(listener);
            object.setPosition(position);
            return;
        }
        BookRankingItemModel that = (BookRankingItemModel) previousModel;
        // A listener is set again only when it turns from null to non-null or back, which matches
        // equals, since equals also compares listeners only by presence.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            object.setMFlItemClick(clickListener);
        }
        if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
            object.setVisibleChangeListener(visibilityListener);
        }
        // Book is compared with equals, and two nulls count as the same.
        if (book != null ? !book.equals(that.book) : that.book != null) {
            object.book = book;
        }
        if ((this.listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }
        if (position != that.position) {
            object.setPosition(position);
        }
    }

    @Override
    public final void handlePostBind(BookRankingItem object, int position) {
        // Throws when the model's state differs from when it was added, for example if a setter is
        // called inside bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind has set every field, so the view's bind sees the new book and position.
        object.bind();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, BookRankingItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BookRankingItemModel)) {
            return false;
        }
        // The base comparison covers Epoxy's own state, such as the id, before the row fields are
        // checked.
        if (!super.equals(o)) {
            return false;
        }
        BookRankingItemModel that = (BookRankingItemModel) o;
        if (position != that.position) {
            return false;
        }
        if (book != null ? !book.equals(that.book) : that.book != null) {
            return false;
        }
        // Callbacks count only by presence, so models holding different lambdas still compare
        // equal, and a rebuild with fresh lambdas is not seen as a change.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Callbacks add 1 only when present, as in equals. Example: with a base hash of 0,
        // position 2, no book and no callbacks, the steps give 2, 62, 1922, 59582 and 1847042.
        int result = super.hashCode();
        // 31 to the fifth power
        result = 28629151 * result + position;
        result = 31 * result + (book != null ? book.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Lists position and book only; the callbacks are left out.
        return "BookRankingItemModel_{" +
                "realPos_Int=" + position +
                ", book_RankBook=" + book +
                "}" + super.toString();
    }

    @Override
    public final void unbind(BookRankingItem object) {
        super.unbind(object);
        // Clearing the callbacks keeps a recycled view from calling into the model it showed
        // before; book and position stay until the next bind overwrites them.
        object.setListener(null);
        object.setMFlItemClick(null);
        object.setVisibleChangeListener(null);
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row spans every column of a grid.
        return totalSpanCount;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel<BookRankingItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingItem> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingItem> id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingItem> id(CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final EpoxyModel<BookRankingItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingItem> layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with " +
                "programmatic views.");
    }

    @Override
    public final EpoxyModel<BookRankingItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback arg0) {
        super.spanSizeOverride(arg0);
        return this;
    }

    @Override
    public final EpoxyModel<BookRankingItem> reset() {
        // Clearing the bits makes book required again before the model can be reused.
        requiredFields.clear();
        position = 0;

        book = null;
        listener = null;
        clickListener = null;
        visibilityListener = null;
        super.reset();
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, BookRankingItem object) {
        String name = object.getBook().getName();
        System.identityHashCode(object);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, BookRankingItem object) {
        // Every branch calls getBook().getName(), so a view reporting visibility must hold a
        // non-null book, or a NullPointerException follows.
        switch (visibilityState) {
            case 0: {
                String name = object.getBook().getName();
                break;
            }
            case 1: {
                String name = object.getBook().getName();
                break;
            }
            case 2: {
                String name = object.getBook().getName();
                break;
            }
            case 3: {
                String name = object.getBook().getName();
                break;
            }
            case 4: {
                String name = object.getBook().getName();
                break;
            }
            case 5: {
                // tells the item's listener that the book became visible
                TriFunction visibleListener = object.getVisibleChangeListener();
                // The view may have no listener, for example after unbind, so a null listener is
                // skipped.
                if (visibleListener != null) {
                    visibleListener.invoke(object.getBook(), Boolean.TRUE, object.getPosition());
                }
                String name = object.getBook().getName();
                break;
            }
            case 6: {
                // tells the item's listener that the book is no longer visible
                TriFunction visibleListener = object.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(object.getBook(), Boolean.FALSE, object.getPosition());
                }
                String name = object.getBook().getName();
                break;
            }
        }
        // The base handler still runs after the row's own handling, for every state.
        super.onVisibilityStateChanged(visibilityState, object);
    }
}
