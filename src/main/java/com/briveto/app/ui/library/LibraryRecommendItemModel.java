/*
 * Epoxy model for a full-width LibraryRecommendItem row that is built in code rather than from a
 * layout resource. addTo succeeds only once book, recommend and sensorData are set. The bind
 * methods copy those values and three callbacks onto the view, using the previously bound model to
 * skip values that did not change. Visibility events become calls on the view's two visibility
 * listeners, and unbind clears the callbacks again. equals and hashCode compare the data fields by
 * value and the callbacks only by whether they are set.
 */
package com.briveto.app.ui.library;

import android.view.View;
import android.view.ViewGroup;

import app.functions2.TriFunction;
import app.model.Book;
import app.model.Recommend;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.home.ItemSensorData;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

public final class LibraryRecommendItemModel extends EpoxyModel<LibraryRecommendItem> implements GeneratedModel<LibraryRecommendItem> {

    /**
     * Records which required fields were set: addTo fills bits 1 to 3 from book, recommend and
     * sensorData, and reset clears every bit.
     */
    public final BitSet assignedFlags = new BitSet(7);

    public Book book;

    public Recommend recommend;

    public ItemSensorData sensorData;

    /**
     * Pushed to the view with setListener; equals, hashCode and the diffing bind look only at
     * whether it is null.
     */
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b0 listener;

    public LibraryVisibilityHandler visibleChangeListener;

    public LibraryStatusHandler fullVisibleChangeListener;

    /**
     * All three callbacks start null; the data fields also stay null until set, and addTo rejects
     * a null data field.
     */
    public LibraryRecommendItemModel() {
        listener = null;
        visibleChangeListener = null;
        fullVisibleChangeListener = null;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The flags are computed after the base addTo, from the fields as they are at that moment.
        assignedFlags.set(1, book != null);
        assignedFlags.set(2, recommend != null);
        assignedFlags.set(3, sensorData != null);
        // The checks run in the order book, sensorData, recommend, so only the first missing field
        // is named; with book set and the other two null, the message names sensorData.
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

    @Override
    public final View buildView(ViewGroup parent) {
        // The row is created from the parent's context with full parent width and content height,
        // which is why getDefaultLayout and layout refuse a resource id.
        LibraryRecommendItem v = new LibraryRecommendItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always spans the whole grid row: with 3 spans in total it returns 3 at any
        // position.
        return totalSpanCount;
    }

    public final LibraryRecommendItemModel withId(String id) {
        super.id(id);
        return this;
    }

    @Override
    public final void a(int i, LibraryRecommendItem object) {
        // Validates against the state recorded by addTo, then calls bindData on the view.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        object.bindData();
    }

    @Override
    public final void b(int i, LibraryRecommendItem object) {
        // Only validates; nothing is written to the view here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                i);
    }

    @Override
    public final void bind(LibraryRecommendItem view) {
        // Copies every data field and callback onto the view unconditionally.
        view.setVisibleChangeListener(visibleChangeListener);
        view.setFullVisibleChangeListener(fullVisibleChangeListener);
        view.book = book;
        view.sensorData = sensorData;
        view.setListener(listener);
        view.recommend = recommend;
    }

    @Override
    public final void bind(LibraryRecommendItem view, EpoxyModel<?> previouslyBoundModel) {
        // A previous model of another type gives no basis for comparison, so everything is copied
        // just as in bind(view).
        if (!(previouslyBoundModel instanceof LibraryRecommendItemModel)) {
            view.setVisibleChangeListener(visibleChangeListener);
            view.setFullVisibleChangeListener(fullVisibleChangeListener);
            view.book = book;
            view.sensorData = sensorData;
            view.setListener(listener);
            view.recommend = recommend;
        } else {
            LibraryRecommendItemModel that = (LibraryRecommendItemModel) previouslyBoundModel;
            // Callbacks are compared only by whether they are null, as in equals, so a setter runs
            // only when one side is null and the other is set.
            if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
                view.setVisibleChangeListener(visibleChangeListener);
            }
            if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
                view.setFullVisibleChangeListener(fullVisibleChangeListener);
            }

            // Data fields use a null-safe equals, and only a differing value is written to the
            // view.
            if ((book != null) ? !book.equals(that.book) : ((that.book != null))) {
                view.book = book;
            }
            if ((sensorData != null) ? !sensorData.equals(that.sensorData) : ((that.sensorData != null))) {
                view.sensorData = sensorData;
            }
            if ((listener == null) != (that.listener == null)) {
                view.setListener(listener);
            }
            if ((recommend != null) ? !recommend.equals(that.recommend) : ((that.recommend != null))) {
                view.recommend = recommend;
            }
        }
    }

    @Override
    public final void unbind(LibraryRecommendItem object) {
        super.unbind(object);

        // The callbacks are cleared after the base unbind so that the recycled view keeps no
        // reference to this model's callbacks.
        object.setListener(null);
        object.setVisibleChangeListener(null);
        object.setFullVisibleChangeListener(null);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LibraryRecommendItem object) {
        String bookName = object.getBook().name;
        System.identityHashCode(object);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, LibraryRecommendItem object) {
        // Only states 3 to 6 reach a callback. States 3 and 4 call the full-visibility listener
        // with false and true, and states 5 and 6 call the visibility listener with true and
        // false; any other state goes only to the base class.
        switch (visibilityState) {
            case 0: {
                String bookName = object.getBook().name;
                break;
            }
            case 1: {
                String bookName = object.getBook().name;
                break;
            }
            case 2: {
                String bookName = object.getBook().name;
                break;
            }
            case 3: {
                TriFunction fullListener = object.getFullVisibleChangeListener();
                if (fullListener != null) {
                    // Ids are passed as strings; for example, book id 42 and recommend id 7 give
                    // (false, "42", "7").
                    fullListener.invoke(Boolean.FALSE, String.valueOf(object.getBook().id),
                            String.valueOf(object.getRecommend().id));
                }
                String bookName = object.getBook().name;
                break;
            }
            case 4: {
                TriFunction fullListener = object.getFullVisibleChangeListener();
                if (fullListener != null) {
                    fullListener.invoke(Boolean.TRUE, String.valueOf(object.getBook().id),
                            String.valueOf(object.getRecommend().id));
                }
                String bookName = object.getBook().name;
                break;
            }
            case 5: {
                Function2 visibleListener = object.getVisibleChangeListener();
                if (visibleListener != null) {
                    // Here the view's sensor data is passed instead of the ids.
                    visibleListener.invoke(Boolean.TRUE, object.getSensorData());
                }
                String bookName = object.getBook().name;
                int bookId = object.getBook().id;
                break;
            }
            case 6: {
                Function2 visibleListener = object.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.FALSE, object.getSensorData());
                }
                String bookName = object.getBook().name;
                break;
            }
            default:
                break;
        }

        // The base handler runs after any listener call, for every state.
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public final EpoxyModel<LibraryRecommendItem> reset() {
        // The flags and every field, callbacks included, are cleared before the base reset, so a
        // reused model must be filled again to pass addTo.
        assignedFlags.clear();
        book = null;
        recommend = null;
        sensorData = null;
        listener = null;
        visibleChangeListener = null;
        fullVisibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel<LibraryRecommendItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<LibraryRecommendItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<LibraryRecommendItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel<LibraryRecommendItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel<LibraryRecommendItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel<LibraryRecommendItem> id(Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public final EpoxyModel<LibraryRecommendItem> layout(int layoutRes) {
        // Always throws, since the view comes from buildView and never from a layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel<LibraryRecommendItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final EpoxyModel<LibraryRecommendItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel<LibraryRecommendItem> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<LibraryRecommendItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final String toString() {
        // The realPos_Int part is fixed text, not a field.
        return "LibraryRecommendItemModel_{" +
                "realPos_Int=0" +
                ", book_Book=" + book +
                ", recommend_Recommend=" + recommend +
                ", sensorData_ItemSensorData=" + sensorData +
                "}" + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LibraryRecommendItemModel)) {
            return false;
        }
        // Base state such as the id is compared first.
        if (!super.equals(o)) {
            return false;
        }

        LibraryRecommendItemModel that = (LibraryRecommendItemModel) o;

        if (book != null ? !book.equals(that.book) : that.book != null) {
            return false;
        }
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
            return false;
        }
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
            return false;
        }
        // As in the diffing bind, callbacks count as equal whenever both are set or both are null.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // 887503681 is 31^6
        int result = super.hashCode() * 887503681;
        // After the five later multiplications by 31, the base hash ends up weighted by 31 to the
        // power 11 and the hash of book by 31 to the power 5.
        result = result + (book != null ? book.hashCode() : 0);
        result = 31 * result + (recommend != null ? recommend.hashCode() : 0);
        result = 31 * result + (sensorData != null ? sensorData.hashCode() : 0);
        // Each callback adds 1 when set and 0 when null, so two models that differ only in which
        // non-null callback they hold hash alike.
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (visibleChangeListener != null ? 1 : 0);
        result = 31 * result + (fullVisibleChangeListener != null ? 1 : 0);
        return result;
    }


}
