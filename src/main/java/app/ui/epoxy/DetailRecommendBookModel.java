/*
 * Epoxy model for one book row, built in code as a full-width view. It carries the book, the list
 * it came from, tracking data, a position and three optional callbacks: a click listener and two
 * visibility listeners. Builders fill it through the setters at the end, which set the required
 * bits that addTo checks and report each change. bind copies the values onto the row, either all
 * at once or only those that differ from the previous model, and then handlePostBind runs the
 * row's own bind. Visibility events are forwarded to the row, and unbind and reset drop the
 * callbacks and fields.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import app.bookset.BookSetEndRecommendList;
import app.bookset.BookSetOtherBook;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailRecommendBookItem;
import com.briveto.app.ui.home.ItemSensorData;

import java.util.BitSet;

public class DetailRecommendBookModel extends EpoxyModel<DetailRecommendBookItem> implements GeneratedModel<DetailRecommendBookItem> {
    public BookSetOtherBook book;
    public Function3 listener = null;
    /**
     * Bits 1, 2 and 3 record that book(), recommend() and sensorData() were called, and addTo
     * requires all three.
     */
    public final BitSet requiredFields = new BitSet(7);
    public BookSetEndRecommendList recommend;
    /**
     * Counts in equals, hashCode and toString, but neither bind method copies it onto the row.
     */
    public int realPos = 0;
    /**
     * Also the first argument the row passes back when it calls the click listener.
     */
    public ItemSensorData sensorData;
    /**
     * Both visibility callbacks are optional and are compared only by whether they are null.
     */
    public Function2 visibleChangeListener = null;
    public Function2 fullVisibleChangeListener = null;

    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public int getViewType() {
        return 0;
    }

    public View buildView(ViewGroup parent) {
        View createdView = new DetailRecommendBookItem(parent.getContext());
        // Full parent width, with the height taken from the content.
        createdView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createdView;
    }

    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The checks run in the order book, sensorData, recommend, so only the first missing one
        // is reported. For example, with only book set, the message names sensorData.
        if (!this.requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for book");
        } else if (!this.requiredFields.get(3)) {
            throw new IllegalStateException("A value is required for sensorData");
        } else if (!this.requiredFields.get(2)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    public DetailRecommendBookModel withId(String item_id) {
        // Keyed by the caller's string, so rows stay distinct only if each gets its own item id.
        super.id((CharSequence) item_id);
        return this;
    }

    public void bind(DetailRecommendBookItem object, EpoxyModel<?> previousModel) {
        // With no comparable previous model, all six values are pushed; realPos is not among them.
        if (!(previousModel instanceof DetailRecommendBookModel)) {
            object.setVisibleChangeListener(this.visibleChangeListener);
            object.setFullVisibleChangeListener(this.fullVisibleChangeListener);
            object.book = this.book;
            object.sensorData = this.sensorData;
            object.setListener(this.listener);
            object.recommend = this.recommend;
            return;
        }
        DetailRecommendBookModel that = (DetailRecommendBookModel) previousModel;
        // Callbacks are compared only by whether they are null, so swapping one non-null lambda
        // for another does not reassign it here.
        if (!((this.visibleChangeListener == null ? 1 : null) == (that.visibleChangeListener == null ? 1 : null))) {
            object.setVisibleChangeListener(this.visibleChangeListener);
        }
        if (!((this.fullVisibleChangeListener == null ? 1 : null) == (that.fullVisibleChangeListener == null ? 1 : null))) {
            object.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        }
        // Data fields use null-safe equals and are rewritten only when they differ.
        if (!(this.book != null ? this.book.equals(that.book) : that.book == null)) {
            object.book = this.book;
        }
        if (!(this.sensorData != null ? this.sensorData.equals(that.sensorData) : that.sensorData == null)) {
            object.sensorData = this.sensorData;
        }
        if ((this.listener == null ? 1 : null) != (that.listener == null ? 1 : null)) {
            object.setListener(this.listener);
        }
        if (!(this.recommend != null ? this.recommend.equals(that.recommend) : that.recommend == null)) {
            object.recommend = this.recommend;
        }
        if (this.realPos != that.realPos) {
            object.getClass();
        }
    }

    /**
     * Full bind used when there is no previous model; it writes every value except realPos.
     */
    public void bind(DetailRecommendBookItem object) {
        object.setVisibleChangeListener(this.visibleChangeListener);
        object.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        object.book = this.book;
        object.sensorData = this.sensorData;
        object.setListener(this.listener);
        object.recommend = this.recommend;
    }

    public DetailRecommendBookModel id(long id) {
        super.id(id);
        return this;
    }

    public DetailRecommendBookModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public DetailRecommendBookModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public DetailRecommendBookModel id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    public DetailRecommendBookModel id(CharSequence key1, CharSequence[] key2) {
        super.id(key1, key2);
        return this;
    }

    public DetailRecommendBookModel id(Number[] keys) {
        super.id(keys);
        return this;
    }

    public DetailRecommendBookModel layout(int layoutRes) {
        // The row is built in code, so any layout resource is rejected.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public DetailRecommendBookModel show(boolean show) {
        super.show(show);
        return this;
    }

    public DetailRecommendBookModel show() {
        super.show();
        return this;
    }

    public DetailRecommendBookModel hide() {
        super.hide();
        return this;
    }

    public DetailRecommendBookModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback override) {
        super.spanSizeOverride(override);
        return this;
    }

    public DetailRecommendBookModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSize) {
        super.spanSizeOverride(spanSize);
        return this;
    }

    public boolean equals(Object o) {
        if (o != this) {
            if (!(o instanceof DetailRecommendBookModel)) {
                return false;
            }
            DetailRecommendBookModel that = (DetailRecommendBookModel) o;
            if (!super.equals(o)) {
                return false;
            }
            // Callbacks count only by whether they are null, while realPos, book, recommend and
            // sensorData are compared by value. Two models that differ only in which lambdas they
            // hold are therefore equal, and Epoxy sees no change.
            if ((this.visibleChangeListener == null ? 1 : null) != (that.visibleChangeListener == null ? 1 : null)) {
                return false;
            }
            if ((this.fullVisibleChangeListener == null ? 1 : null) != (that.fullVisibleChangeListener == null ? 1 : null)) {
                return false;
            }
            if (this.realPos != that.realPos) {
                return false;
            }
            if (this.book != null ? !this.book.equals(that.book) : that.book != null) {
                return false;
            }
            if (this.recommend != null ? !this.recommend.equals(that.recommend) : that.recommend != null) {
                return false;
            }
            if (this.sensorData != null ? !this.sensorData.equals(that.sensorData) : that.sensorData != null) {
                return false;
            }
            if ((this.listener == null ? 1 : null) == (that.listener == null ? 1 : null)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts with the base hash times 31 to the fifth power, folds in realPos and each data
        // field, then adds 1 or 0 for each callback. For example, a base hash of 0 with realPos 2
        // and everything else null gives 2 × 31 to the sixth power = 1775007362.
        int result = (super.hashCode() * 28629151 + this.realPos) * 31;
        result = (result + (this.book != null ? this.book.hashCode() : 0)) * 31;
        result = (result + (this.recommend != null ? this.recommend.hashCode() : 0)) * 31;
        result = (result + (this.sensorData != null ? this.sensorData.hashCode() : 0)) * 31;
        result = (result + (this.listener != null ? 1 : 0)) * 31;
        result = (result + (this.visibleChangeListener != null ? 1 : 0)) * 31;
        return result + (this.fullVisibleChangeListener != null ? 1 : 0);
    }

    public String toString() {
        return "DetailRecommendBookItemModel_{realPos_Int=" + this.realPos + ", book_BookSetOtherBook=" + this.book + ", recommend_BookSetEndRecommendList=" + this.recommend + ", sensorData_ItemSensorData=" + this.sensorData + "}" + super.toString();
    }

    public void unbind(DetailRecommendBookItem object) {
        super.unbind(object);
        // Dropping all three callbacks keeps a recycled row from holding this model's lambdas.
        object.setListener(null);
        object.setVisibleChangeListener(null);
        object.setFullVisibleChangeListener(null);
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DetailRecommendBookItem object) {
        // Asks the row to report its view each time its visible area changes, before the base
        // handling.
        object.reportView();
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public void onVisibilityStateChanged(int visibilityState, DetailRecommendBookItem object) {
        // Hands the visibility state to the row first, then to the base model.
        object.onVisibilityStateChanged(visibilityState);
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public DetailRecommendBookModel reset() {
        // Clearing the bits means a reused model needs book, recommend and sensorData set again
        // before addTo accepts it.
        this.requiredFields.clear();
        this.realPos = 0;
        this.book = null;
        this.recommend = null;
        this.sensorData = null;
        this.listener = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
        super.reset();
        return this;
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DetailRecommendBookItem object, int position) {
        // Fails if the model changed after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so the row is full width in a grid.
        return totalSpanCount;
    }

    public void handlePostBind(DetailRecommendBookItem object, int position) {
        DetailRecommendBookItem item = object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after the fields are copied, so the row sees the current book, list and tracking
        // data.
        item.bind();
    }

    // The setters the detail page's builders call (DetailController).
    public final DetailRecommendBookModel book(BookSetOtherBook book) { requiredFields.set(1); onMutation(); this.book = book; return this; }
    public final DetailRecommendBookModel recommend(BookSetEndRecommendList recommend) { requiredFields.set(2); onMutation(); this.recommend = recommend; return this; }
    /**
     * Sets realPos without marking a required bit, so if it is never called realPos stays 0.
     */
    public final DetailRecommendBookModel realPosition(int realPosition) { onMutation(); this.realPos = realPosition; return this; }
    public final DetailRecommendBookModel sensorData(ItemSensorData sensorData) { requiredFields.set(3); onMutation(); this.sensorData = sensorData; return this; }
    /**
     * The visibility callbacks set no required bit. Every setter calls onMutation before writing,
     * so Epoxy can catch a change made after adding.
     */
    public final DetailRecommendBookModel visibleChangeListener(Function2<Boolean, ItemSensorData, kotlin.Unit> visibleChangeListener) { onMutation(); this.visibleChangeListener = visibleChangeListener; return this; }
    /**
     * The listener setter below wraps any non-null callback in a new adapter, so the stored
     * listener is never the caller's object. Since equals checks only whether it is null, that
     * fresh wrapper does not make two models unequal.
     */
    public final DetailRecommendBookModel fullVisibleChangeListener(Function2<Boolean, ItemSensorData, kotlin.Unit> fullVisibleChangeListener) { onMutation(); this.fullVisibleChangeListener = fullVisibleChangeListener; return this; }
    // The controller's listener takes (book, list, sensor data); the row hands back (sensor data, book, list).
    public final DetailRecommendBookModel listener(Function3<BookSetOtherBook, BookSetEndRecommendList, ItemSensorData, kotlin.Unit> listener) { onMutation(); this.listener = listener == null ? null : new Function3<ItemSensorData, BookSetOtherBook, BookSetEndRecommendList, Object>() { public Object invoke(ItemSensorData data, BookSetOtherBook book, BookSetEndRecommendList list) { return listener.invoke(book, list, data); } }; return this; }
}
