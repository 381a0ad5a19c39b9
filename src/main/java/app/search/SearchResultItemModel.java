/*
 * Epoxy model that builds, fills and recycles a SearchResultItem row created in code. Callers
 * configure it with the fluent setters; book and sensorData are required, and addTo rejects the
 * model if either is missing. Epoxy then calls buildView per new view, handlePreBind, one of the
 * bind overloads to copy fields onto the view, and handlePostBind, which has the view render
 * through bindBook; unbind detaches the callbacks again. equals and hashCode decide when a changed
 * model causes a rebind, and both treat the three callbacks only as present or absent.
 */
package app.search;

import android.view.View;
import android.view.ViewGroup;

import app.search2.SearchBook;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.home.ItemSensorData;
import com.briveto.app.ui.search.result.SearchResultItem;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

public final class SearchResultItemModel extends EpoxyModel implements GeneratedModel {
    public ItemSensorData sensorData;
    public SearchBook book;
    /**
     * Records which required setters were called: bit 2 for book, bit 1 for sensorData; no other
     * bit is read here, and reset clears them all.
     */
    public final BitSet requiredFlags = new BitSet(6);
    public int realPos = 0;
    public Function2 listener = null;
    public Function2 clickListener = null;
    public Function2 visibleListener = null;

    /**
     * Typed alternative to the id overloads below, which return EpoxyModel and so lose this type
     * for further chaining.
     */
    public final SearchResultItemModel withId(String key) {
        super.id(key);
        return this;
    }

    /**
     * Each setter calls onMutation before assigning, which lets Epoxy's validation catch a change
     * made after the model was added to a controller.
     */
    public final SearchResultItemModel book(SearchBook book) {
        requiredFlags.set(2);
        onMutation();
        this.book = book;
        return this;
    }

    public final SearchResultItemModel sensorData(ItemSensorData sensorData) {
        requiredFlags.set(1);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    /**
     * Optional, unlike book and sensorData, so no required bit is set.
     */
    public final SearchResultItemModel realPos(int realPos) {
        onMutation();
        this.realPos = realPos;
        return this;
    }

    public final SearchResultItemModel listener(Function2 listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final SearchResultItemModel clickListener(Function2 clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public final SearchResultItemModel visibleListener(Function2 visibleListener) {
        onMutation();
        this.visibleListener = visibleListener;
        return this;
    }

    /**
     * A constant type, since there is no layout resource to take one from; getDefaultLayout
     * throws.
     */
    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Runs after bind has copied every field, so bindBook sees the complete state; it first checks
     * the model was not mutated during binding.
     */
    @Override
    public final void handlePostBind(Object obj, int i) {
        SearchResultItem searchResultItem = (SearchResultItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        searchResultItem.bindBook();
    }

    /**
     * Views come from code, not a layout: full parent width, height wrapping its content.
     */
    @Override
    public final View buildView(ViewGroup viewGroup) {
        SearchResultItem searchResultItem = new SearchResultItem(viewGroup.getContext());
        searchResultItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return searchResultItem;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Callbacks compare only by whether they are null, so swapping one non-null lambda for another
     * leaves two models equal and causes no rebind; book and sensorData use their own null-safe
     * equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SearchResultItemModel) || !super.equals(obj)) {
            return false;
        }
        SearchResultItemModel searchResultItemModel = (SearchResultItemModel) obj;
        if (this.realPos != searchResultItemModel.realPos) {
            return false;
        }
        ItemSensorData itemSensorData = this.sensorData;
        if (itemSensorData == null ? searchResultItemModel.sensorData != null : !itemSensorData.equals(searchResultItemModel.sensorData)) {
            return false;
        }
        SearchBook searchBook = this.book;
        return (searchBook == null ? searchResultItemModel.book == null : searchBook.equals(searchResultItemModel.book)) && (this.listener == null) == (searchResultItemModel.listener == null) && (this.clickListener == null) == (searchResultItemModel.clickListener == null) && (this.visibleListener == null) == (searchResultItemModel.visibleListener == null);
    }

    /**
     * Both layout methods throw because the view is only ever built in buildView.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    /**
     * The item spans a whole grid row: with 3 spans in total it returns 3.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Mixes the same fields as equals, each callback adding only 1 or 0, so equal models hash
     * alike.
     */
    @Override
    public final int hashCode() {
        int result = (((super.hashCode() * 28629151) + this.realPos) * 31) + 0;
        ItemSensorData itemSensorData = this.sensorData;
        int hashCode = (result + (itemSensorData != null ? itemSensorData.hashCode() : 0)) * 31;
        SearchBook searchBook = this.book;
        return (((hashCode + (searchBook != null ? searchBook.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0)) * 31 + (this.clickListener != null ? 1 : 0)) * 31 + (this.visibleListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Returns the model to its unset state; book and sensorData must be set again before addTo
     * accepts it.
     */
    @Override
    public final EpoxyModel reset() {
        this.requiredFlags.clear();
        this.realPos = 0;
        this.sensorData = null;
        this.book = null;
        this.listener = null;
        this.clickListener = null;
        this.visibleListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Book is checked before sensorData, so a model missing both reports book.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.requiredFlags.get(2)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!this.requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
    }

    @Override
    public final EpoxyModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] others) {
        super.id(charSequence, others);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    /**
     * The view reacts first, then the same event goes on to Epoxy's default handling.
     */
    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        SearchResultItem searchResultItem = (SearchResultItem) obj;
        searchResultItem.debugDump();
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, searchResultItem);
    }

    /**
     * The view dispatches the new visibility state before the base handling runs.
     */
    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        SearchResultItem searchResultItem = (SearchResultItem) obj;
        searchResultItem.dispatchEvent(i);
        super.onVisibilityStateChanged(i, searchResultItem);
    }

    /**
     * Clears the three callbacks and the view's recycledViews list, so a recycled view cannot fire
     * the previous model's callbacks.
     */
    @Override
    public final void unbind(Object obj) {
        SearchResultItem searchResultItem = (SearchResultItem) obj;
        super.unbind(searchResultItem);
        searchResultItem.setListener(null);
        searchResultItem.setFlItemClick(null);
        searchResultItem.setVisibleChangeListener(null);
        searchResultItem.recycledViews.clear();
    }

    /**
     * Diff bind: with a previous model of another type every field is copied, as in bind(Object);
     * otherwise only fields that differ are pushed to the view.
     */
    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        SearchResultItem searchResultItem = (SearchResultItem) obj;
        if (!(previousModel instanceof SearchResultItemModel)) {
            searchResultItem.setVisibleChangeListener(this.visibleListener);
            searchResultItem.setFlItemClick(this.clickListener);
            searchResultItem.book = this.book;
            searchResultItem.sensorData = this.sensorData;
            searchResultItem.setListener(this.listener);
            searchResultItem.index = this.realPos;
            return;
        }
        SearchResultItemModel searchResultItemModel = (SearchResultItemModel) previousModel;
        // Callbacks are reassigned only when their nullness differs, matching equals; a new
        // non-null lambda replacing an old one is not pushed.
        if ((this.visibleListener == null) != (searchResultItemModel.visibleListener == null)) {
            searchResultItem.setVisibleChangeListener(this.visibleListener);
        }
        if ((this.clickListener == null) != (searchResultItemModel.clickListener == null)) {
            searchResultItem.setFlItemClick(this.clickListener);
        }
        SearchBook searchBook = this.book;
        if (searchBook == null ? searchResultItemModel.book != null : !searchBook.equals(searchResultItemModel.book)) {
            searchResultItem.book = this.book;
        }
        ItemSensorData itemSensorData = this.sensorData;
        if (itemSensorData == null ? searchResultItemModel.sensorData != null : !itemSensorData.equals(searchResultItemModel.sensorData)) {
            searchResultItem.sensorData = this.sensorData;
        }
        if ((this.listener == null) != (searchResultItemModel.listener == null)) {
            searchResultItem.setListener(this.listener);
        }
        // realPos 4 over a previous 2 sets index to 4; equal positions leave index untouched.
        int i = this.realPos;
        if (i != searchResultItemModel.realPos) {
            searchResultItem.index = i;
        }
    }

    /**
     * Full bind for a fresh view: copies every field, callbacks included, with no comparison.
     */
    @Override
    public final void bind(Object obj) {
        SearchResultItem searchResultItem = (SearchResultItem) obj;
        searchResultItem.setVisibleChangeListener(this.visibleListener);
        searchResultItem.setFlItemClick(this.clickListener);
        searchResultItem.book = this.book;
        searchResultItem.sensorData = this.sensorData;
        searchResultItem.setListener(this.listener);
        searchResultItem.index = this.realPos;
    }

    /**
     * Lists realPos, sensorData and book, then the base description; callbacks are left out.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SearchResultItemModel_{realPos_Int=");
        sb.append(this.realPos);
        sb.append(", sensorData_ItemSensorData=");
        sb.append(this.sensorData);
        sb.append(", book_SearchBook=");
        sb.append(this.book);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
}
