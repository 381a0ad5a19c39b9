/*
 * Binds a searched-book entry with its recommend and sensor data to a BookTopTagItem view that is
 * built in code for an Epoxy list. Setters write model fields after onMutation, and setBook,
 * setRecommend and setSensorData mark bits 1, 2 and 3 of assignedFlags, which addTo requires
 * before it accepts the model. Binding copies data and callbacks onto the view, handlePostBind
 * then calls the view's onPropsSet, and unbind detaches the callbacks. Partial-impression
 * visibility states reach the view's one-argument visibility callback, and equals and hashCode
 * decide when Epoxy sees the row as changed.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import app.framework.common.ui.reader_group.WelvaNoAction2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.home.HomeBoxedCallback;
import com.briveto.app.ui.home.ItemSensorData;
import com.briveto.app.ui.home.epoxy_models.BookTopTagItem;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

import app.model.StoreRecommend;
import app.search2.SearchBook;

public final class BookTopTagItemModel extends EpoxyModel implements GeneratedModel {

    public SearchBook book_SearchBook;
    public StoreRecommend recommend_StoreRecommend;
    public ItemSensorData sensorData_ItemSensorData;
    /**
     * Bits 1, 2 and 3 are set by setBook, setRecommend and setSensorData. Other setters leave it
     * untouched, and reset clears it.
     */
    public final BitSet assignedFlags = new BitSet(6);
    /**
     * Set through setRealPos with a default of 0, and compared by value in equals and hashCode.
     */
    public int realPos_Int = 0;
    /**
     * Both callbacks are optional. equals, hashCode and the diffing bind compare them only by
     * whether they are null, and unbind sets both to null on the view.
     */
    public WelvaNoAction2 visibleChangeListener_WelvaNoAction2 = null;
    public HomeBoxedCallback listener_HomeBoxedCallback = null;

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController epoxyController) {
        // Base registration and debug validation come first. Then an IllegalStateException names
        // the first missing value, checked in the order book, sensorData, recommend.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!assignedFlags.get(2)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        BookTopTagItem bookTopTagItem = (BookTopTagItem) obj;
        bookTopTagItem.setVisibleChangeListener(visibleChangeListener_WelvaNoAction2);
        bookTopTagItem.book = book_SearchBook;
        bookTopTagItem.sensorData = sensorData_ItemSensorData;
        bookTopTagItem.setListener(listener_HomeBoxedCallback);
        bookTopTagItem.recommend = recommend_StoreRecommend;
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        BookTopTagItem bookTopTagItem = (BookTopTagItem) obj;
        if (!(epoxyModel instanceof BookTopTagItemModel)) {
            bookTopTagItem.setVisibleChangeListener(visibleChangeListener_WelvaNoAction2);
            bookTopTagItem.book = book_SearchBook;
            bookTopTagItem.sensorData = sensorData_ItemSensorData;
            bookTopTagItem.setListener(listener_HomeBoxedCallback);
            bookTopTagItem.recommend = recommend_StoreRecommend;
            return;
        }
        BookTopTagItemModel bookTopTagItemModel = (BookTopTagItemModel) epoxyModel;
        WelvaNoAction2 welvaNoAction2 = visibleChangeListener_WelvaNoAction2;
        if ((welvaNoAction2 == null) != (bookTopTagItemModel.visibleChangeListener_WelvaNoAction2 == null)) {
            bookTopTagItem.setVisibleChangeListener(welvaNoAction2);
        }
        SearchBook searchBook = book_SearchBook;
        // Example: if the old book is null and the new one is set, the first branch is true and
        // the new book is assigned. If both are equal, nothing is written.
        if (searchBook == null ? bookTopTagItemModel.book_SearchBook != null : !searchBook.equals(bookTopTagItemModel.book_SearchBook)) {
            bookTopTagItem.book = book_SearchBook;
        }
        ItemSensorData itemSensorData = sensorData_ItemSensorData;
        if (itemSensorData == null ? bookTopTagItemModel.sensorData_ItemSensorData != null : !itemSensorData.equals(bookTopTagItemModel.sensorData_ItemSensorData)) {
            bookTopTagItem.sensorData = sensorData_ItemSensorData;
        }
        HomeBoxedCallback homeBoxedCallback = listener_HomeBoxedCallback;
        if ((homeBoxedCallback == null) != (bookTopTagItemModel.listener_HomeBoxedCallback == null)) {
            bookTopTagItem.setListener(homeBoxedCallback);
        }
        StoreRecommend storeRecommend = recommend_StoreRecommend;
        if (storeRecommend == null ? bookTopTagItemModel.recommend_StoreRecommend != null : !storeRecommend.equals(bookTopTagItemModel.recommend_StoreRecommend)) {
            bookTopTagItem.recommend = recommend_StoreRecommend;
        }
        if (realPos_Int != bookTopTagItemModel.realPos_Int) {
            bookTopTagItem.getClass();
        }
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        BookTopTagItem bookTopTagItem = (BookTopTagItem) obj;
        String str = bookTopTagItem.getBook().name;
        int i3 = bookTopTagItem.getBook().id;
        System.identityHashCode(bookTopTagItem);
        super.onVisibilityChanged(f, f2, i, i2, bookTopTagItem);
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int i, Object obj) {
        BookTopTagItem bookTopTagItem = (BookTopTagItem) obj;
        switch (i) {
            case 0:
                String str = bookTopTagItem.getBook().name;
                int i2 = bookTopTagItem.getBook().id;
                break;
            case 1:
                String str2 = bookTopTagItem.getBook().name;
                int i3 = bookTopTagItem.getBook().id;
                break;
            case 2:
                String str3 = bookTopTagItem.getBook().name;
                int i4 = bookTopTagItem.getBook().id;
                break;
            case 3:
            case 4:
            default:
                bookTopTagItem.getClass();
                break;
            case 5:
                Function1 function1 = bookTopTagItem.visibleChangeListener;
                if (function1 != null) {
                    function1.invoke(Boolean.TRUE);
                }
                String str4 = bookTopTagItem.getBook().name;
                int i5 = bookTopTagItem.getBook().id;
                break;
            case 6:
                Function1 function12 = bookTopTagItem.visibleChangeListener;
                if (function12 != null) {
                    function12.invoke(Boolean.FALSE);
                }
                String str5 = bookTopTagItem.getBook().name;
                int i6 = bookTopTagItem.getBook().id;
                break;
        }
        super.onVisibilityStateChanged(i, bookTopTagItem);
    }

    @Override  // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(Object obj, int i) {
        BookTopTagItem bookTopTagItem = (BookTopTagItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        bookTopTagItem.onPropsSet();
    }

    @Override  // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        BookTopTagItem bookTopTagItem = (BookTopTagItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        assignedFlags.clear();
        realPos_Int = 0;
        book_SearchBook = null;
        recommend_StoreRecommend = null;
        sensorData_ItemSensorData = null;
        visibleChangeListener_WelvaNoAction2 = null;
        listener_HomeBoxedCallback = null;
        super.reset();
        return this;
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        BookTopTagItem bookTopTagItem = (BookTopTagItem) obj;
        super.unbind(bookTopTagItem);
        bookTopTagItem.setVisibleChangeListener(null);
        bookTopTagItem.setListener(null);
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "BookTopTagItemModel_{realPos_Int=" + this.realPos_Int + ", book_SearchBook=" + this.book_SearchBook + ", recommend_StoreRecommend=" + this.recommend_StoreRecommend + ", sensorData_ItemSensorData=" + this.sensorData_ItemSensorData + "}" + super.toString();
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BookTopTagItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BookTopTagItemModel bookTopTagItemModel = (BookTopTagItemModel) obj;
        if (this.realPos_Int != bookTopTagItemModel.realPos_Int) {
            return false;
        }
        SearchBook searchBook = this.book_SearchBook;
        if (searchBook == null ? bookTopTagItemModel.book_SearchBook != null : !searchBook.equals(bookTopTagItemModel.book_SearchBook)) {
            return false;
        }
        StoreRecommend storeRecommend = this.recommend_StoreRecommend;
        if (storeRecommend == null ? bookTopTagItemModel.recommend_StoreRecommend != null : !storeRecommend.equals(bookTopTagItemModel.recommend_StoreRecommend)) {
            return false;
        }
        ItemSensorData itemSensorData = this.sensorData_ItemSensorData;
        if (itemSensorData == null ? bookTopTagItemModel.sensorData_ItemSensorData != null : !itemSensorData.equals(bookTopTagItemModel.sensorData_ItemSensorData)) {
            return false;
        }
        if ((this.visibleChangeListener_WelvaNoAction2 == null) != (bookTopTagItemModel.visibleChangeListener_WelvaNoAction2 == null)) {
            return false;
        }
        return (this.listener_HomeBoxedCallback == null) == (bookTopTagItemModel.listener_HomeBoxedCallback == null);
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    public final void applySpanSizeOverride(com.google.firebase.sessions.m spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        // The view is made from the parent's context with WRAP_CONTENT (-2) width and height.
        View bookTopTagItem = new BookTopTagItem(viewGroup.getContext());
        bookTopTagItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return bookTopTagItem;
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        int hashCode = ((super.hashCode() * 28629151) + this.realPos_Int) * 31;
        SearchBook searchBook = this.book_SearchBook;
        int hashCode2 = (hashCode + (searchBook != null ? searchBook.hashCode() : 0)) * 31;
        StoreRecommend storeRecommend = this.recommend_StoreRecommend;
        int hashCode3 = (hashCode2 + (storeRecommend != null ? storeRecommend.hashCode() : 0)) * 31;
        ItemSensorData itemSensorData = this.sensorData_ItemSensorData;
        return (((hashCode3 + (itemSensorData != null ? itemSensorData.hashCode() : 0)) * 31) + (this.visibleChangeListener_WelvaNoAction2 != null ? 1 : 0)) * 31 + (this.listener_HomeBoxedCallback != null ? 1 : 0);
    }

    public final void setBook(SearchBook searchBook) {
        // Marks bit 1 for addTo's book check before storing; a null book still counts as set.
        this.assignedFlags.set(1);
        onMutation();
        this.book_SearchBook = searchBook;
    }

    public final void setId(String str) {
        super.id(str);
    }

    public final void setListener(HomeBoxedCallback homeBoxedCallback) {
        // Optional property: marks no flag bit, so addTo does not require it.
        onMutation();
        this.listener_HomeBoxedCallback = homeBoxedCallback;
    }

    public final void setRealPos(int i) {
        // No flag bit is set, so a model that never calls this keeps realPos_Int at 0 and still
        // passes addTo.
        onMutation();
        this.realPos_Int = i;
    }

    public final void setRecommend(StoreRecommend storeRecommend) {
        // Marks bit 2 so addTo's recommend check passes, whatever value is given.
        this.assignedFlags.set(2);
        onMutation();
        this.recommend_StoreRecommend = storeRecommend;
    }

    public final void setSensorData(ItemSensorData itemSensorData) {
        // Marks bit 3 so addTo's sensorData check passes, whatever value is given.
        this.assignedFlags.set(3);
        onMutation();
        this.sensorData_ItemSensorData = itemSensorData;
    }

    public final void setVisibleChangeListener(WelvaNoAction2 welvaNoAction2) {
        // Optional callback: no flag bit is set, and only its null-ness affects equals and the
        // diffing bind.
        onMutation();
        this.visibleChangeListener_WelvaNoAction2 = welvaNoAction2;
    }
}
