/*
 * Binds one book-ranking entry to a BookRankingSmallItem view that is built in code and shown in
 * an Epoxy list. Setters store data and callbacks on the model after calling onMutation, and
 * required properties mark bits in assignedFlags. addTo refuses the model unless the book,
 * sensorData and recommend bits are set. On binding, applyState or the diffing bind copies the
 * fields onto the view, handlePostBind then calls the view's own bind(), and unbind detaches the
 * callbacks. Epoxy visibility states become calls on the view's callbacks with its sensor data,
 * and equals and hashCode decide when Epoxy treats the row as changed.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.home.HomeBoxedCallback;
import com.briveto.app.ui.home.HomeTripleCallback;
import com.briveto.app.ui.home.ItemSensorData;
import com.briveto.app.ui.home.epoxy_models.BookRankingSmallItem;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

import app.model.Book;
import app.model.StoreRecommend;

public final class BookRankingSmallItemModel extends EpoxyModel implements GeneratedModel {

    public Book book_Book;
    public StoreRecommend recommend_StoreRecommend;
    public ItemSensorData sensorData_ItemSensorData;
    /**
     * Records which required properties have been set, as read by addTo: bit 1 is book, bit 2 is
     * recommend and bit 3 is sensorData. reset clears it, so after a reset the model must be
     * filled again before it can be added.
     */
    public final BitSet assignedFlags = new BitSet(7);
    /**
     * Becomes the view's rankIndex during binding. It defaults to 0 and is compared by value in
     * equals, hashCode and the diffing bind.
     */
    public int realPos_Int = 0;
    /**
     * These three callbacks are optional and set no assignedFlags bit. equals, hashCode and the
     * diffing bind look only at whether each one is null, and unbind clears all three from the
     * view.
     */
    public HomeBoxedCallback visibleChangeListener_HomeBoxedCallback = null;
    public HomeBoxedCallback fullVisibleChangeListener_HomeBoxedCallback = null;
    public HomeTripleCallback listener_HomeTripleCallback = null;

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController epoxyController) {
        // The base registration and debug validation run first. The checks below then throw
        // IllegalStateException naming the first missing value, in the order book, sensorData,
        // recommend.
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
        BookRankingSmallItem bookRankingSmallItem = (BookRankingSmallItem) obj;
        applyState(bookRankingSmallItem);
    }

    // Copies every model property onto the view.
    public final void applyState(BookRankingSmallItem bookRankingSmallItem) {
        // Callbacks are passed through the view's setters, while data fields are assigned
        // directly. realPos_Int is stored on the view as rankIndex.
        bookRankingSmallItem.setVisibleChangeListener(visibleChangeListener_HomeBoxedCallback);
        bookRankingSmallItem.setFullVisibleChangeListener(fullVisibleChangeListener_HomeBoxedCallback);
        bookRankingSmallItem.book = book_Book;
        bookRankingSmallItem.sensorData = sensorData_ItemSensorData;
        bookRankingSmallItem.setListener(listener_HomeTripleCallback);
        bookRankingSmallItem.recommend = recommend_StoreRecommend;
        bookRankingSmallItem.rankIndex = realPos_Int;
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        BookRankingSmallItem bookRankingSmallItem = (BookRankingSmallItem) obj;
        if (!(epoxyModel instanceof BookRankingSmallItemModel)) {
            applyState(bookRankingSmallItem);
            return;
        }
        BookRankingSmallItemModel bookRankingSmallItemModel = this;
        BookRankingSmallItemModel bookRankingSmallItemModel2 = (BookRankingSmallItemModel) epoxyModel;
        HomeBoxedCallback homeBoxedCallback = bookRankingSmallItemModel.visibleChangeListener_HomeBoxedCallback;
        if ((homeBoxedCallback == null) != (bookRankingSmallItemModel2.visibleChangeListener_HomeBoxedCallback == null)) {
            bookRankingSmallItem.setVisibleChangeListener(homeBoxedCallback);
        }
        HomeBoxedCallback homeBoxedCallback2 = bookRankingSmallItemModel.fullVisibleChangeListener_HomeBoxedCallback;
        if ((homeBoxedCallback2 == null) != (bookRankingSmallItemModel2.fullVisibleChangeListener_HomeBoxedCallback == null)) {
            bookRankingSmallItem.setFullVisibleChangeListener(homeBoxedCallback2);
        }
        Book book = bookRankingSmallItemModel.book_Book;
        // Example: if the old book is non-null and the new one is null, the first branch writes
        // null to the view. If both are non-null and equal, no write happens.
        if (book == null ? bookRankingSmallItemModel2.book_Book != null : !book.equals(bookRankingSmallItemModel2.book_Book)) {
            bookRankingSmallItem.book = bookRankingSmallItemModel.book_Book;
        }
        ItemSensorData itemSensorData = bookRankingSmallItemModel.sensorData_ItemSensorData;
        if (itemSensorData == null ? bookRankingSmallItemModel2.sensorData_ItemSensorData != null : !itemSensorData.equals(bookRankingSmallItemModel2.sensorData_ItemSensorData)) {
            bookRankingSmallItem.sensorData = bookRankingSmallItemModel.sensorData_ItemSensorData;
        }
        HomeTripleCallback homeTripleCallback = bookRankingSmallItemModel.listener_HomeTripleCallback;
        if ((homeTripleCallback == null) != (bookRankingSmallItemModel2.listener_HomeTripleCallback == null)) {
            bookRankingSmallItem.setListener(homeTripleCallback);
        }
        StoreRecommend storeRecommend = bookRankingSmallItemModel.recommend_StoreRecommend;
        if (storeRecommend == null ? bookRankingSmallItemModel2.recommend_StoreRecommend != null : !storeRecommend.equals(bookRankingSmallItemModel2.recommend_StoreRecommend)) {
            bookRankingSmallItem.recommend = bookRankingSmallItemModel.recommend_StoreRecommend;
        }
        int i2 = bookRankingSmallItemModel.realPos_Int;
        if (i2 != bookRankingSmallItemModel2.realPos_Int) {
            bookRankingSmallItem.rankIndex = i2;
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
        BookRankingSmallItem bookRankingSmallItem = (BookRankingSmallItem) obj;
        String s = bookRankingSmallItem.getBook().getName();
        int i3 = bookRankingSmallItem.getBook().getId();
        System.identityHashCode(bookRankingSmallItem);
        super.onVisibilityChanged(f, f2, i, i2, bookRankingSmallItem);
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int i, Object obj) {
        BookRankingSmallItem bookRankingSmallItem = (BookRankingSmallItem) obj;
        switch (i) {
            case 0:
                String s = bookRankingSmallItem.getBook().getName();
                int i2 = bookRankingSmallItem.getBook().getId();
                break;
            case 1:
                String s2 = bookRankingSmallItem.getBook().getName();
                int i3 = bookRankingSmallItem.getBook().getId();
                break;
            case 2:
                String s3 = bookRankingSmallItem.getBook().getName();
                int i4 = bookRankingSmallItem.getBook().getId();
                break;
            case 3:
                Function2 function2 = bookRankingSmallItem.getFullVisibleChangeListener();
                if (function2 != null) {
                    function2.invoke(Boolean.FALSE, bookRankingSmallItem.getSensorData());
                }
                String s4 = bookRankingSmallItem.getBook().getName();
                int i5 = bookRankingSmallItem.getBook().getId();
                break;
            case 4:
                Function2 function22 = bookRankingSmallItem.getFullVisibleChangeListener();
                if (function22 != null) {
                    function22.invoke(Boolean.TRUE, bookRankingSmallItem.getSensorData());
                }
                String s5 = bookRankingSmallItem.getBook().getName();
                int i6 = bookRankingSmallItem.getBook().getId();
                break;
            case 5:
                Function2 function23 = bookRankingSmallItem.getVisibleChangeListener();
                if (function23 != null) {
                    function23.invoke(Boolean.TRUE, bookRankingSmallItem.getSensorData());
                }
                String s6 = bookRankingSmallItem.getBook().getName();
                int i7 = bookRankingSmallItem.getBook().getId();
                break;
            case 6:
                Function2 function24 = bookRankingSmallItem.getVisibleChangeListener();
                if (function24 != null) {
                    function24.invoke(Boolean.FALSE, bookRankingSmallItem.getSensorData());
                }
                String s7 = bookRankingSmallItem.getBook().getName();
                int i8 = bookRankingSmallItem.getBook().getId();
                break;
            default:
                bookRankingSmallItem.getClass();
                break;
        }
        super.onVisibilityStateChanged(i, bookRankingSmallItem);
    }

    @Override  // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(Object obj, int i) {
        BookRankingSmallItem bookRankingSmallItem = (BookRankingSmallItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        bookRankingSmallItem.bind();
    }

    @Override  // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        BookRankingSmallItem bookRankingSmallItem = (BookRankingSmallItem) obj;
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
        book_Book = null;
        recommend_StoreRecommend = null;
        sensorData_ItemSensorData = null;
        visibleChangeListener_HomeBoxedCallback = null;
        fullVisibleChangeListener_HomeBoxedCallback = null;
        listener_HomeTripleCallback = null;
        super.reset();
        return this;
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        BookRankingSmallItem bookRankingSmallItem = (BookRankingSmallItem) obj;
        super.unbind(bookRankingSmallItem);
        bookRankingSmallItem.setVisibleChangeListener(null);
        bookRankingSmallItem.setFullVisibleChangeListener(null);
        bookRankingSmallItem.setListener(null);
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
        return "BookRankingSmallItemModel_{realPos_Int=" + this.realPos_Int + ", book_Book=" + this.book_Book + ", recommend_StoreRecommend=" + this.recommend_StoreRecommend + ", sensorData_ItemSensorData=" + this.sensorData_ItemSensorData + "}" + super.toString();
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BookRankingSmallItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BookRankingSmallItemModel bookRankingSmallItemModel = (BookRankingSmallItemModel) obj;
        if (this.realPos_Int != bookRankingSmallItemModel.realPos_Int) {
            return false;
        }
        Book book = this.book_Book;
        if (book == null ? bookRankingSmallItemModel.book_Book != null : !book.equals(bookRankingSmallItemModel.book_Book)) {
            return false;
        }
        StoreRecommend storeRecommend = this.recommend_StoreRecommend;
        if (storeRecommend == null ? bookRankingSmallItemModel.recommend_StoreRecommend != null : !storeRecommend.equals(bookRankingSmallItemModel.recommend_StoreRecommend)) {
            return false;
        }
        ItemSensorData itemSensorData = this.sensorData_ItemSensorData;
        if (itemSensorData == null ? bookRankingSmallItemModel.sensorData_ItemSensorData != null : !itemSensorData.equals(bookRankingSmallItemModel.sensorData_ItemSensorData)) {
            return false;
        }
        if ((this.visibleChangeListener_HomeBoxedCallback == null) != (bookRankingSmallItemModel.visibleChangeListener_HomeBoxedCallback == null)) {
            return false;
        }
        if ((this.fullVisibleChangeListener_HomeBoxedCallback == null) != (bookRankingSmallItemModel.fullVisibleChangeListener_HomeBoxedCallback == null)) {
            return false;
        }
        return (this.listener_HomeTripleCallback == null) == (bookRankingSmallItemModel.listener_HomeTripleCallback == null);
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

    public final void applySpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
    }

    @Override  // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        View bookRankingSmallItem = new BookRankingSmallItem(viewGroup.getContext());
        bookRankingSmallItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return bookRankingSmallItem;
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
        Book book = this.book_Book;
        int hashCode2 = (hashCode + (book != null ? book.hashCode() : 0)) * 31;
        StoreRecommend storeRecommend = this.recommend_StoreRecommend;
        int hashCode3 = (hashCode2 + (storeRecommend != null ? storeRecommend.hashCode() : 0)) * 31;
        ItemSensorData itemSensorData = this.sensorData_ItemSensorData;
        return ((((hashCode3 + (itemSensorData != null ? itemSensorData.hashCode() : 0)) * 31) + (this.visibleChangeListener_HomeBoxedCallback != null ? 1 : 0)) * 31 + (this.fullVisibleChangeListener_HomeBoxedCallback != null ? 1 : 0)) * 31 + (this.listener_HomeTripleCallback != null ? 1 : 0);
    }

    public final void setId(String str) {
        // Sets the Epoxy id from a string and marks no assignedFlags bit.
        super.id(str);
    }

    public final void setFullVisibleChangeListener(HomeBoxedCallback homeBoxedCallback) {
        // onMutation runs before the write so Epoxy can check the change against a model that has
        // already been added to a controller.
        onMutation();
        this.fullVisibleChangeListener_HomeBoxedCallback = homeBoxedCallback;
    }

    public final void setListener(HomeTripleCallback homeTripleCallback) {
        // Optional property: no flag bit is set, so addTo accepts a model that lacks it.
        onMutation();
        this.listener_HomeTripleCallback = homeTripleCallback;
    }

    public final void setSensorData(ItemSensorData itemSensorData) {
        // Marks bit 3 before storing, so addTo's sensorData check passes even if the value given
        // is null.
        this.assignedFlags.set(3);
        onMutation();
        this.sensorData_ItemSensorData = itemSensorData;
    }

    public final void setVisibleChangeListener(HomeBoxedCallback homeBoxedCallback) {
        onMutation();
        this.visibleChangeListener_HomeBoxedCallback = homeBoxedCallback;
    }
}
