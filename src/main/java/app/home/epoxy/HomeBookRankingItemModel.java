/*
 * Describes one ranked book cell for an Epoxy list and copies its state onto a HomeBookRankingItem
 * view built in code. Callers set book, recommend and sensorData, which addTo requires, and may
 * also set a position, a show-rank switch and three callbacks. All of these go through void
 * setters, and a BitSet records the required values. A full bind goes through applyToItem, a bind
 * against a previous model of this type writes only changed values, and handlePostBind then calls
 * bindData() so the view renders. Visibility state changes reach the view's two visibility
 * callbacks with its sensor data, and unbind detaches the callbacks.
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
import com.briveto.app.ui.home.epoxy_models.HomeBookRankingItem;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

import app.model.Book;
import app.model.StoreRecommend;

public final class HomeBookRankingItemModel extends EpoxyModel implements GeneratedModel {
    public boolean showRankingNum;
    public Book book;
    public StoreRecommend recommend;
    public ItemSensorData sensorData;
    /**
     * Bits: 1 for showRankingNum, 2 for book, 3 for recommend, 4 for sensorData. addTo requires 2,
     * 3 and 4; bit 1 decides whether showRankingNum or false reaches the view.
     */
    public final BitSet assignedFlags = new BitSet(8);
    /**
     * Rank handed to the view through setRank; stays 0 unless setRealPos is called, and addTo does
     * not require it.
     */
    public int realPos = 0;
    /**
     * The callbacks take part in equals, hashCode and the diffing bind only by whether they are
     * null.
     */
    public HomeBoxedCallback visibleChangeListener = null;
    public HomeBoxedCallback fullVisibleChangeListener = null;
    public HomeTripleCallback listener = null;

    /**
     * bindData() runs after all attributes reached the view, following a check that binding did
     * not mutate the model.
     */
    @Override
    public final void handlePostBind(Object view, int position) {
        HomeBookRankingItem item = (HomeBookRankingItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        item.bindData();
    }

    /**
     * Throws IllegalStateException for a missing book, sensorData or recommend, checked in that
     * order. A model missing both book and recommend therefore reports book.
     */
    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        BitSet flags = this.assignedFlags;
        if (!flags.get(2)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!flags.get(4)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!flags.get(3)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object view, int position) {
        HomeBookRankingItem item = (HomeBookRankingItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final void bind(Object view) {
        applyToItem((HomeBookRankingItem) view);
    }

    /**
     * Uses wrap-content (-2) for both width and height; layout resources cannot be supplied
     * because the view is built here.
     */
    @Override
    public final View buildView(ViewGroup parent) {
        View view = new HomeBookRankingItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    /**
     * If setShowRankingNum was never called, the view gets setShowRank(false) rather than the
     * field's value. The other fields and callbacks are copied as they are, ending with the rank.
     */
    public final void applyToItem(HomeBookRankingItem viewToBind) {
        if (assignedFlags.get(1)) {
            viewToBind.setShowRank(showRankingNum);
        } else {
            viewToBind.setShowRank(false);
        }
        viewToBind.setVisibleChangeListener(visibleChangeListener);
        viewToBind.setFullVisibleChangeListener(fullVisibleChangeListener);
        viewToBind.book = book;
        viewToBind.sensorData = sensorData;
        viewToBind.setListener(listener);
        viewToBind.recommend = recommend;
        viewToBind.setRank(realPos);
    }

    /**
     * Sets bit 2 and runs onMutation before writing. The setters here return nothing, so they
     * cannot be chained.
     */
    public final void setBook(Book book) {
        assignedFlags.set(2);
        onMutation();
        this.book = book;
    }

    public final void setFullVisibleChangeListener(HomeBoxedCallback fullVisibleChangeListener) {
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
    }

    /**
     * Equal when the base fields, realPos, showRankingNum, book, recommend and sensorData all
     * match and each callback has the same null-ness in both models.
     */
    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof HomeBookRankingItemModel && super.equals(other)) {
                HomeBookRankingItemModel that = (HomeBookRankingItemModel) other;
                if (realPos == that.realPos && showRankingNum == that.showRankingNum) {
                    Book book = this.book;
                    if (book != null ? book.equals(that.book) : that.book == null) {
                        StoreRecommend recommend = this.recommend;
                        if (recommend != null ? recommend.equals(that.recommend) : that.recommend == null) {
                            ItemSensorData sensorData = this.sensorData;
                            if ((sensorData != null ? sensorData.equals(that.sensorData) : that.sensorData == null)
                                    && (visibleChangeListener == null) == (that.visibleChangeListener == null)
                                    && (fullVisibleChangeListener == null) == (that.fullVisibleChangeListener == null)
                                    && (listener == null) == (that.listener == null)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final void setId(String id) {
        super.id(id);
    }

    public final void setListener(HomeTripleCallback listener) {
        onMutation();
        this.listener = listener;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Fills every span of the row.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * No flag tracks this value, so realPos always reaches the view, defaulting to 0.
     */
    public final void setRealPos(int realPos) {
        onMutation();
        this.realPos = realPos;
    }

    /**
     * Combines fields in the same order as equals; 28629151 is 31 to the fifth power, and each
     * callback adds 1 when non-null.
     */
    @Override
    public final int hashCode() {
        int result = ((super.hashCode() * 28629151 + realPos) * 31 + (showRankingNum ? 1 : 0)) * 31;
        Book book = this.book;
        result = (result + (book != null ? book.hashCode() : 0)) * 31;
        StoreRecommend recommend = this.recommend;
        result = (result + (recommend != null ? recommend.hashCode() : 0)) * 31;
        ItemSensorData sensorData = this.sensorData;
        return (((result + (sensorData != null ? sensorData.hashCode() : 0)) * 31
                + (visibleChangeListener != null ? 1 : 0)) * 31 + (fullVisibleChangeListener != null ? 1 : 0)) * 31
                + (listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    public final void setRecommend(StoreRecommend recommend) {
        assignedFlags.set(3);
        onMutation();
        this.recommend = recommend;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public final void setSensorData(ItemSensorData sensorData) {
        assignedFlags.set(4);
        onMutation();
        this.sensorData = sensorData;
    }

    /**
     * Only ever turns the switch on; reset is the one way back to false. Setting bit 1 makes
     * applyToItem and the diffing bind use the field.
     */
    public final void setShowRankingNum() {
        assignedFlags.set(1);
        onMutation();
        showRankingNum = true;
    }

    /**
     * Same effect as spanSizeOverride, but returns nothing.
     */
    public final void setSpanSizeCallback(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
    }

    @Override
    public final EpoxyModel layout(int layout) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public final void setVisibleChangeListener(HomeBoxedCallback visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, Object view) {
        HomeBookRankingItem item = (HomeBookRankingItem) view;
        int bookId = item.getBook().getId();
        System.identityHashCode(item);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
    }

    /**
     * Maps states onto the view's callbacks, passing its sensorData: 3 and 4 call the
     * full-visibility callback with false and true, and 5 and 6 call the visible-change callback
     * with true and false. Null callbacks are skipped, and every state then goes to the base
     * handler.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        HomeBookRankingItem item = (HomeBookRankingItem) view;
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
     * Clears the flags and sets the attributes back to defaults (realPos 0, showRankingNum false),
     * so the required values must be set again before the model can be added.
     */
    @Override
    public final EpoxyModel reset() {
        assignedFlags.clear();
        this.realPos = 0;
        showRankingNum = false;
        book = null;
        recommend = null;
        sensorData = null;
        visibleChangeListener = null;
        fullVisibleChangeListener = null;
        listener = null;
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
        return "HomeBookRankingItemModel_{realPos_Int=" + realPos + ", showRankingNum_Boolean=" + showRankingNum
                + ", book_Book=" + book + ", recommend_StoreRecommend=" + recommend + ", sensorData_ItemSensorData="
                + sensorData + "}" + super.toString();
    }

    /**
     * Drops the three callbacks from the view after the base unbind, so a recycled view does not
     * keep this model's listeners.
     */
    @Override
    public final void unbind(Object view) {
        HomeBookRankingItem item = (HomeBookRankingItem) view;
        super.unbind(item);
        item.setVisibleChangeListener(null);
        item.setFullVisibleChangeListener(null);
        item.setListener(null);
    }

    /**
     * Falls back to applyToItem when the previous model has another type; otherwise writes only
     * the values that changed. Objects are compared with equals and callbacks by null-ness, so two
     * different non-null listeners leave the old one on the view.
     */
    @Override
    public final void bind(Object view, EpoxyModel previouslyBoundModel) {
        HomeBookRankingItem item = (HomeBookRankingItem) view;
        if (!(previouslyBoundModel instanceof HomeBookRankingItemModel)) {
            applyToItem(item);
            return;
        }
        HomeBookRankingItemModel that = (HomeBookRankingItemModel) previouslyBoundModel;
        BitSet flags = this.assignedFlags;
        // If this model set the switch, it is applied only when it differs from the previous
        // value. If only the previous model set it, the view returns to false. For example, if the
        // previous model called setShowRankingNum() and this one did not, setShowRank(false) runs;
        // if neither did, nothing is written.
        if (flags.get(1)) {
            boolean showRankingNum = this.showRankingNum;
            if (showRankingNum != that.showRankingNum) {
                item.setShowRank(showRankingNum);
            }
        } else if (that.assignedFlags.get(1)) {
            item.setShowRank(false);
        }
        HomeBoxedCallback visibleChangeListener = this.visibleChangeListener;
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            item.setVisibleChangeListener(visibleChangeListener);
        }
        HomeBoxedCallback fullVisibleChangeListener = this.fullVisibleChangeListener;
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            item.setFullVisibleChangeListener(fullVisibleChangeListener);
        }
        Book book = this.book;
        if (book != null ? !book.equals(that.book) : that.book != null) {
            // Fields are assigned directly; bindData() in handlePostBind renders them.
            item.book = this.book;
        }
        ItemSensorData sensorData = this.sensorData;
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
            item.sensorData = this.sensorData;
        }
        HomeTripleCallback listener = this.listener;
        if ((listener == null) != (that.listener == null)) {
            item.setListener(listener);
        }
        StoreRecommend recommend = this.recommend;
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
            item.recommend = this.recommend;
        }
        // setRank runs only when the position changed, for example 3 to 4, and not when both are
        // 3.
        int realPos = this.realPos;
        if (realPos != that.realPos) {
            item.setRank(realPos);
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
