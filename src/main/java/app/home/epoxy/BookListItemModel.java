/*
 * Describes one full-width book row in an Epoxy list. It carries a Book, a StoreRecommend,
 * ItemSensorData, a position and three callbacks, and copies them onto a BookListItem view that it
 * builds in code. The controller calls addTo, which requires book, sensorData and recommend to be
 * flagged as assigned. Before binding, handlePreBind checks that the model has not changed since
 * it was added. bind copies every field, or only the changed ones when the previous model is of
 * the same class. handlePostBind then runs the view's own bind once every value is in place, and
 * visibility-state events become calls on the view's listeners, which unbind clears.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.home.ItemSensorData;
import com.briveto.app.ui.home.epoxy_models.BookListItem;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

import app.functions2.QuadFunction;
import app.model.Book;
import app.model.StoreRecommend;

public final class BookListItemModel extends EpoxyModel implements GeneratedModel {
    // bits 2, 3 and 4 mark book, recommend and sensorData as assigned
    public final BitSet assignedFlags = new BitSet(8);

    /**
     * Takes part in equals, hashCode and toString, so a row whose position alone changes still
     * counts as a different model; bind never copies it to the view.
     */
    public int realPos = 0;

    public Book book;

    public StoreRecommend recommend;

    public ItemSensorData sensorData;

    /**
     * Receives true on visibility state 5 and false on state 6, each paired with the sensor data
     * held by the view; like the other two callbacks it counts only by nullness in equals and
     * hashCode.
     */
    public Function2 visibleChangeListener = null;

    /**
     * Receives false on visibility state 3 and true on state 4, together with the view's sensor
     * data.
     */
    public Function2 fullVisibleChangeListener = null;

    /**
     * Handed to the view through setListener; its four arguments are defined by QuadFunction and
     * are never supplied in this class.
     */
    public QuadFunction listener = null;

    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation records the model's add-time state, which the pre- and post-bind
        // checks later compare against; the required-field checks run only after this, so a
        // missing value surfaces as an exception during the controller's build.
        addWithDebugValidation(controller);
        // Checks run in the order book, sensorData, recommend, so when several values are missing
        // only the first in that order is reported.
        if (!this.assignedFlags.get(2)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!this.assignedFlags.get(4)) {
            throw new IllegalStateException("A value is required for sensorData");
        } else if (!this.assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public boolean equals(Object obj) {
        int thisListenerIsNull;
        int otherListenerIsNull;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BookListItemModel) || !super.equals(obj)) {
            return false;
        }
        BookListItemModel other = (BookListItemModel) obj;
        if (this.realPos != other.realPos) {
            return false;
        }
        Book currentBook = this.book;
        if (currentBook == null ? other.book != null : !currentBook.equals(other.book)) {
            return false;
        }
        StoreRecommend currentRecommend = this.recommend;
        if (currentRecommend == null ? other.recommend != null : !currentRecommend.equals(other.recommend)) {
            return false;
        }
        ItemSensorData currentSensorData = this.sensorData;
        if (currentSensorData == null ? other.sensorData != null : !currentSensorData.equals(other.sensorData)) {
            return false;
        }
        // Callbacks are compared only by whether they are set, not by identity, so replacing one
        // non-null lambda with another leaves the models equal and the diff sees no change.
        if ((this.visibleChangeListener == null) != (other.visibleChangeListener == null)) {
            return false;
        }
        if ((this.fullVisibleChangeListener == null) != (other.fullVisibleChangeListener == null)) {
            return false;
        }
        // The listener follows the same nullness-only rule, expressed through 1/0 flags.
        QuadFunction currentListener = this.listener;
        if (currentListener == null) {
            thisListenerIsNull = 1;
        } else {
            thisListenerIsNull = 0;
        }
        QuadFunction otherListener = other.listener;
        if (otherListener == null) {
            otherListenerIsNull = 1;
        } else {
            otherListenerIsNull = 0;
        }
        if (thisListenerIsNull != otherListenerIsNull) {
            return false;
        }
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        // the constant 0 stands for realIndexInPage, which is always 0 here
        int hashCode = ((((super.hashCode() * 28629151) + this.realPos) * 31) + 0) * 31;
        Book currentBook = this.book;
        int fullListenerBit = 0;
        // Each nullable field adds its own hash, or 0 when null, and the running total is
        // multiplied by 31 before the next field is added.
        int hashCode2 = (hashCode + (currentBook != null ? currentBook.hashCode() : 0)) * 31;
        StoreRecommend currentRecommend = this.recommend;
        int hashCode3 = (hashCode2 + (currentRecommend != null ? currentRecommend.hashCode() : 0)) * 31;
        ItemSensorData currentSensorData = this.sensorData;
        // Callbacks contribute 1 when set and 0 when null, matching equals, so equal models always
        // hash equally.
        int hashCode4 = (((hashCode3 + (currentSensorData != null ? currentSensorData.hashCode() : 0)) * 31) + (this.visibleChangeListener != null ? 1 : 0)) * 31;
        if (this.fullVisibleChangeListener != null) {
            fullListenerBit = 1;
        }
        int hashCode5 = (hashCode4 + fullListenerBit) * 31;
        int listenerBit = 0;
        if (this.listener != null) {
            listenerBit = 1;
        }
        return hashCode5 + listenerBit;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getDefaultLayout() {
        // There is no layout resource, because the view comes from buildView, so a request for a
        // layout id fails at once.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public EpoxyModel id(long id) {
        // Each id overload only forwards to the base class and returns this so that calls can be
        // chained.
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel reset() {
        // Clearing the flags means book, sensorData and recommend must be marked assigned again
        // before addTo accepts the model.
        this.assignedFlags.clear();
        this.realPos = 0;
        this.book = null;
        this.recommend = null;
        this.sensorData = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
        this.listener = null;
        super.reset();
        return this;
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

    public BookListItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public BookListItemModel withStringId(String id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(Object object) {
        // Drops the three callbacks so a recycled view keeps no reference to this model's
        // listeners; book, sensorData and recommend stay on the view until the next bind
        // overwrites them.
        BookListItem bookListItem = (BookListItem) object;
        super.unbind(bookListItem);
        bookListItem.setVisibleChangeListener(null);
        bookListItem.setFullVisibleChangeListener(null);
        bookListItem.setListener(null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(Object object) {
        BookListItem bookListItem = (BookListItem) object;
        // Copies all six values unconditionally; the view's own bind() is not called here but in
        // handlePostBind, after this method returns.
        bookListItem.setVisibleChangeListener(this.visibleChangeListener);
        bookListItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        bookListItem.book = this.book;
        bookListItem.sensorData = this.sensorData;
        bookListItem.setListener(this.listener);
        bookListItem.recommend = this.recommend;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(Object object, EpoxyModel previouslyBoundModel) {
        BookListItem bookListItem = (BookListItem) object;
        // When there is no previous model of this class, for example because the view last showed
        // another model type, everything is copied as in bind(Object).
        if (!(previouslyBoundModel instanceof BookListItemModel)) {
            bookListItem.setVisibleChangeListener(this.visibleChangeListener);
            bookListItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
            bookListItem.book = this.book;
            bookListItem.sensorData = this.sensorData;
            bookListItem.setListener(this.listener);
            bookListItem.recommend = this.recommend;
            return;
        }
        BookListItemModel previousModel = (BookListItemModel) previouslyBoundModel;
        Function2 visibleListener = this.visibleChangeListener;
        // A callback is pushed only when its nullness differs from the previous model's,
        // consistent with equals, so one non-null callback is not re-set when another non-null one
        // replaces it.
        if ((visibleListener == null) != (previousModel.visibleChangeListener == null)) {
            bookListItem.setVisibleChangeListener(visibleListener);
        }
        Function2 fullVisibleListener = this.fullVisibleChangeListener;
        if ((fullVisibleListener == null) != (previousModel.fullVisibleChangeListener == null)) {
            bookListItem.setFullVisibleChangeListener(fullVisibleListener);
        }
        Book currentBook = this.book;
        // Data fields are reassigned only when equals reports a change; the same Book, or an equal
        // one, leaves the view's book untouched.
        if (currentBook != null ? !currentBook.equals(previousModel.book) : previousModel.book != null) {
            bookListItem.book = this.book;
        }
        ItemSensorData currentSensorData = this.sensorData;
        if (currentSensorData != null ? !currentSensorData.equals(previousModel.sensorData) : previousModel.sensorData != null) {
            bookListItem.sensorData = this.sensorData;
        }
        QuadFunction currentListener = this.listener;
        if ((currentListener == null) != (previousModel.listener == null)) {
            bookListItem.setListener(currentListener);
        }
        StoreRecommend currentRecommend = this.recommend;
        if (currentRecommend != null ? !currentRecommend.equals(previousModel.recommend) : previousModel.recommend != null) {
            bookListItem.recommend = this.recommend;
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        // Throws if the model's hash differs from the one recorded in addTo, which catches setters
        // called after the model was handed to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        BookListItem bookListItem = (BookListItem) object;
        // Validation comes first, so a mutation during bind is reported before the view renders;
        // bookListItem.bind() then runs with every field already set.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        bookListItem.bind();
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        BookListItem bookListItem = new BookListItem(viewGroup.getContext());
        // Full width and content height; MarginLayoutParams lets the list apply margins to the
        // row.
        bookListItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bookListItem;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always fills the whole row: in a 2-span grid this returns 2, so books stack one per row.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        BookListItem bookListItem = (BookListItem) object;
        String name = bookListItem.getBook().getName();
        int id = bookListItem.getBook().getId();
        System.identityHashCode(bookListItem);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (Object) bookListItem);
    }

    // states 3 and 4 report through the item's full-visibility listener, 5 and 6 through its visibility listener
    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        BookListItem bookListItem = (BookListItem) object;
        if (visibilityState == 0) {
            String name = bookListItem.getBook().getName();
            int id = bookListItem.getBook().getId();
        } else if (visibilityState == 1) {
            String name = bookListItem.getBook().getName();
            int id = bookListItem.getBook().getId();
        } else if (visibilityState == 2) {
            String name = bookListItem.getBook().getName();
            int id = bookListItem.getBook().getId();
        } else if (visibilityState == 3) {
            // A null callback is skipped, and the sensor data sent is whatever the view last
            // received from bind.
            Function2 fullListener = bookListItem.getFullVisibleChangeListener();
            if (fullListener != null) {
                fullListener.invoke(false, bookListItem.getSensorData());
            }
            String name = bookListItem.getBook().getName();
            int id = bookListItem.getBook().getId();
        } else if (visibilityState == 4) {
            Function2 fullListener = bookListItem.getFullVisibleChangeListener();
            if (fullListener != null) {
                fullListener.invoke(true, bookListItem.getSensorData());
            }
            String name = bookListItem.getBook().getName();
            int id = bookListItem.getBook().getId();
        } else if (visibilityState == 5) {
            Function2 visibleListener = bookListItem.getVisibleChangeListener();
            if (visibleListener != null) {
                visibleListener.invoke(true, bookListItem.getSensorData());
            }
            String name = bookListItem.getBook().getName();
            int id = bookListItem.getBook().getId();
        } else if (visibilityState == 6) {
            Function2 visibleListener = bookListItem.getVisibleChangeListener();
            if (visibleListener != null) {
                visibleListener.invoke(false, bookListItem.getSensorData());
            }
            String name = bookListItem.getBook().getName();
            int id = bookListItem.getBook().getId();
        }
        // The base handler still runs for every state, after any callback.
        super.onVisibilityStateChanged(visibilityState, (Object) bookListItem);
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public String toString() {
        // The output prints realIndexInPage as a fixed 0 and leaves out the three callbacks.
        return "BookListItemModel_{realPos_Int=" + this.realPos + ", realIndexInPage_Int=0, book_Book=" + this.book + ", recommend_StoreRecommend=" + this.recommend + ", sensorData_ItemSensorData=" + this.sensorData + "}" + super.toString();
    }
}
