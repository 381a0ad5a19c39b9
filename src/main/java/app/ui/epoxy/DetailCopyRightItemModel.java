package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import app.model.Book;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCopyRightItem;

import java.util.BitSet;

public final class DetailCopyRightItemModel extends EpoxyModel implements GeneratedModel {

    /**
     * Only bit 1 is used, and book() sets it. The bit records the call, so book(null) also passes
     * addTo.
     */
    public final BitSet assignedAttributes = new BitSet(4);
    public boolean showMore = false;
    public Book book;
    /**
     * Both callbacks count in equals and hashCode only by whether they are null.
     */
    public Function1 listener = null;

    public Function0 listenerReport = null;

    // Runs after binding; the model must not change during the bind call.
    @Override
    public final void handlePostBind(Object view, int i) {
        DetailCopyRightItem detailCopyRightItem = (DetailCopyRightItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // The view's bind runs after the change check and after the fields from either bind method
        // are in place.
        detailCopyRightItem.bind();
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // This check runs after the model was added, and throws when book() was never called.
        if (!this.assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    // Runs before binding; the model must not change between being added and being bound.
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object view, int i) {
        DetailCopyRightItem detailCopyRightItem = (DetailCopyRightItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void bind(Object view) {
        DetailCopyRightItem detailCopyRightItem = (DetailCopyRightItem) view;
        detailCopyRightItem.setListenerReport(this.listenerReport);
        // The book goes straight into the view's field; no setter runs.
        detailCopyRightItem.book = this.book;
        detailCopyRightItem.setListener(this.listener);
    }

    public final View buildView(ViewGroup viewGroup) {
        View detailCopyRightItem = new DetailCopyRightItem(viewGroup.getContext());
        // The view is built in code with full width and wrapped height.
        detailCopyRightItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return detailCopyRightItem;
    }

    @Override
    public final int getDefaultLayout() {
        // There is no layout resource because buildView makes the view, so this method and
        // layout(int) both throw.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public final DetailCopyRightItemModel withDefaultId() {
        // Every instance built this way shares this fixed id.
        super.id("detailCopyRightItem");
        return this;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public final DetailCopyRightItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count, so the row spans the full grid width.
        return i;
    }

    public final int hashCode() {
        int i = 1;
        // Folds the base hash scaled by 28629151, then showMore and then the book's hash (0 when
        // null), each step with multiplier 31; ints wrap on overflow.
        int hashCode = ((((super.hashCode() * 28629151) + (this.showMore ? 1 : 0)) * 31) + (this.book != null ? this.book.hashCode() : 0)) * 31;
        // i ends as 1 for a set listener and 0 otherwise, and listenerReport adds 1 or 0 the same
        // way. Example: showMore false, a null book and no callbacks give super.hashCode() ×
        // 28629151 × 31^3.
        if (this.listener == null) {
            i = 0;
        }
        return ((hashCode + i) * 31) + (this.listenerReport != null ? 1 : 0);
    }

    public final boolean equals(Object object) {
        boolean z = true;
        if (object == this) {
            return true;
        }
        if (!(object instanceof DetailCopyRightItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        DetailCopyRightItemModel detailCopyRightItemModel = (DetailCopyRightItemModel) object;
        if (this.showMore != detailCopyRightItemModel.showMore) {
            return false;
        }
        Book book = this.book;
        // This comparison is null-safe: two null books match, and a null against a non-null book
        // does not.
        if (book != null ? !book.equals(detailCopyRightItemModel.book) : detailCopyRightItemModel.book != null) {
            return false;
        }
        if ((this.listener == null) != (detailCopyRightItemModel.listener == null)) {
            return false;
        }
        if ((this.listenerReport == null) != (detailCopyRightItemModel.listenerReport == null)) {
            // z stays true unless listenerReport's nullness differs, which is the last check.
            z = false;
        }
        return z;
    }

    public final String toString() {
        // The callbacks are left out of the printed text.
        return "DetailCopyRightItemModel_{showMore_Boolean=" + this.showMore + ", book_Book=" + this.book + "}" + super.toString();
    }

    @Override
    public final void unbind(Object view) {
        DetailCopyRightItem detailCopyRightItem = (DetailCopyRightItem) view;
        super.unbind(detailCopyRightItem);
        // Clears both callbacks after the base unbind so a recycled view keeps no reference to
        // them.
        detailCopyRightItem.setListener(null);
        detailCopyRightItem.setListenerReport(null);
    }

    @Override
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object view) {
        super.onVisibilityChanged(f, f2, i, i2, (DetailCopyRightItem) view);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object view) {
        super.onVisibilityStateChanged(i, (DetailCopyRightItem) view);
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing bit 1 means a reset model must get a book again before addTo accepts it.
        this.assignedAttributes.clear();
        this.showMore = false;
        this.book = null;
        this.listener = null;
        this.listenerReport = null;
        super.reset();
        return this;
    }

    public final void bind(Object view, EpoxyModel previouslyBoundModel) {
        DetailCopyRightItem detailCopyRightItem = (DetailCopyRightItem) view;
        // When the earlier model was the same class, each property is pushed only on change:
        // callbacks when their nullness flips, and book when equals says it differs. Example: a
        // new book equal to the old one is not rewritten, though handlePostBind still calls the
        // view's bind. Any other earlier model gets the full bind.
        if (previouslyBoundModel instanceof DetailCopyRightItemModel) {
            DetailCopyRightItemModel detailCopyRightItemModel = (DetailCopyRightItemModel) previouslyBoundModel;
            if ((this.listenerReport == null) != (detailCopyRightItemModel.listenerReport == null)) {
                detailCopyRightItem.setListenerReport(this.listenerReport);
            }
            Book book = this.book;
            if (book != null ? !book.equals(detailCopyRightItemModel.book) : detailCopyRightItemModel.book != null) {
                detailCopyRightItem.book = this.book;
            }
            if ((this.listener == null) != (detailCopyRightItemModel.listener == null)) {
                detailCopyRightItem.setListener(this.listener);
                return;
            }
            return;
        }
        bind(detailCopyRightItem);
    }

    // The setters the detail page's builders call (DetailController).
    public final DetailCopyRightItemModel book(Book book) { assignedAttributes.set(1); onMutation(); this.book = book; return this; }
    /**
     * Each setter calls onMutation before writing so Epoxy can reject changes to an already-added
     * model, then returns this for chaining. This setter sets no bit, so the value stays optional.
     */
    public final DetailCopyRightItemModel showMore(boolean showMore) { onMutation(); this.showMore = showMore; return this; }
    public final DetailCopyRightItemModel listener(Function1<Boolean, kotlin.Unit> listener) { onMutation(); this.listener = listener; return this; }
    public final DetailCopyRightItemModel listenerReport(Function0<kotlin.Unit> listenerReport) { onMutation(); this.listenerReport = listenerReport; return this; }
}
