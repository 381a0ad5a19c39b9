/*
 * Epoxy model that builds a full-width header row in code, holds the Book it shows and an optional
 * callback, and pushes both onto the row when bound. A builder fills it through the setters at the
 * end, which mark required fields and report each change, and addTo then rejects the model if the
 * book was never set. On a rebind, only values that differ from the previous model are copied.
 * After every bind the row's own bind runs so it can render the new state. unbind and reset drop
 * the callback and fields, so a recycled row or a reused model keeps nothing stale.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function0;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCoverHeaderItem;

import java.util.BitSet;

import app.model.Book;

public class DetailCoverHeaderModel extends EpoxyModel<DetailCoverHeaderItem> implements GeneratedModel<DetailCoverHeaderItem> {
    public Book book;
    public Function0 listener = null;
    /**
     * Bit 0 records that book() was called. It is the only bit addTo checks, and reset clears it.
     */
    public final BitSet requiredFields = new BitSet(2);

    /**
     * The row has no layout resource because buildView creates it, so asking for a layout id
     * throws.
     */
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public int getViewType() {
        return 0;
    }

    public View buildView(ViewGroup parent) {
        View createdView = new DetailCoverHeaderItem(parent.getContext());
        // The row spans the parent's width and takes the height its content needs.
        createdView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createdView;
    }

    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after adding, so a builder that never calls book() fails here. book(null) still
        // sets the bit, so it passes.
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    public DetailCoverHeaderModel withDetailCoverHeaderId() {
        // Fixed string id, so two headers added in one build would share an id.
        super.id("detailCoverHeaderItem");
        return this;
    }

    public void bind(DetailCoverHeaderItem object, EpoxyModel<?> previousModel) {
        // With no comparable previous model (first bind or a different model type), every field is
        // pushed.
        if (!(previousModel instanceof DetailCoverHeaderModel)) {
            object.book = this.book;
            object.setListener(this.listener);
            return;
        }
        DetailCoverHeaderModel that = (DetailCoverHeaderModel) previousModel;
        // Null-safe equality, so the book is written only when it differs: two nulls or two equal
        // books skip the write.
        if (!(this.book != null ? this.book.equals(that.book) : that.book == null)) {
            object.book = this.book;
        }
        // Only whether the listener is null is compared, so swapping one non-null callback for
        // another does not call setListener here.
        if (!((this.listener == null ? 1 : null) == (that.listener == null ? 1 : null))) {
            object.setListener(this.listener);
        }
    }

    /**
     * Full bind used when no previous model is given, and it writes both fields.
     */
    public void bind(DetailCoverHeaderItem object) {
        object.book = this.book;
        object.setListener(this.listener);
    }

    public DetailCoverHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    public DetailCoverHeaderModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public DetailCoverHeaderModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public DetailCoverHeaderModel id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    public DetailCoverHeaderModel id(CharSequence key1, CharSequence[] key2) {
        super.id(key1, key2);
        return this;
    }

    public DetailCoverHeaderModel id(Number[] keys) {
        super.id(keys);
        return this;
    }

    /**
     * Layouts cannot be swapped because the row is built in code, so this throws.
     */
    public DetailCoverHeaderModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public DetailCoverHeaderModel show(boolean show) {
        super.show(show);
        return this;
    }

    public DetailCoverHeaderModel show() {
        super.show();
        return this;
    }

    public DetailCoverHeaderModel hide() {
        super.hide();
        return this;
    }

    public DetailCoverHeaderModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback override) {
        super.spanSizeOverride(override);
        return this;
    }

    public DetailCoverHeaderModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSize) {
        super.spanSizeOverride(spanSize);
        return this;
    }

    public boolean equals(Object o) {
        // Equality covers the base model, the book by equals, and the listener only by whether it
        // is null.
        if (o != this) {
            if (!(o instanceof DetailCoverHeaderModel)) {
                return false;
            }
            DetailCoverHeaderModel that = (DetailCoverHeaderModel) o;
            if (!super.equals(o)) {
                return false;
            }
            if (this.book != null ? !this.book.equals(that.book) : that.book != null) {
                return false;
            }
            if ((this.listener == null ? 1 : null) != (that.listener == null ? 1 : null)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public int hashCode() {
        // 28629151 is 31 to the fifth power. For example, a base hash of 2 with no book and a
        // listener set gives (2 × 28629151 + 0) × 31 + 1 = 1775007363.
        int result = super.hashCode() * 28629151;
        return (result + (this.book != null ? this.book.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0);
    }

    public String toString() {
        // Only the book is printed; the listener is left out.
        return "DetailCoverHeaderItemModel_{book_Book=" + this.book + "}" + super.toString();
    }

    public void unbind(DetailCoverHeaderItem object) {
        super.unbind(object);
        // Clearing the callback keeps a recycled row from holding this model's listener.
        object.setListener(null);
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DetailCoverHeaderItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public void onVisibilityStateChanged(int visibilityState, DetailCoverHeaderItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public DetailCoverHeaderModel reset() {
        // Because the bits are cleared, a reused model must have book() called again before addTo
        // accepts it.
        this.requiredFields.clear();
        this.book = null;
        this.listener = null;
        super.reset();
        return this;
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DetailCoverHeaderItem object, int position) {
        // Fails if the model's state changed after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void handlePostBind(DetailCoverHeaderItem object, int position) {
        DetailCoverHeaderItem item = object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after book and listener are copied, so the row renders with the new values.
        item.bind();
    }

    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so in a grid the header fills the whole width.
        return totalSpanCount;
    }

    // The setters the detail page's builders call (DetailController).
    public final DetailCoverHeaderModel book(Book book) { requiredFields.set(0); onMutation(); this.book = book; return this; }
    /**
     * Unlike book(), this sets no required bit, so the listener is optional. Both setters call
     * onMutation before writing, which lets Epoxy catch a change made after adding.
     */
    public final DetailCoverHeaderModel listener(Function0<kotlin.Unit> listener) { onMutation(); this.listener = listener; return this; }
}
