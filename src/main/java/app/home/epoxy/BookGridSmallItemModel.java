/*
 * Describes one full-width book cell for an Epoxy grid. It builds a BookGridSmallItem view in code
 * and copies the model's book, recommendation, sensor data and three callbacks onto that view. The
 * controller calls addTo, which checks assignedBits for book, sensorData and recommend. Binding
 * then either assigns everything or only what differs from the previous model, and the post-bind
 * hook asks the view to render. Visibility events from the library reach the view's visibility
 * callbacks together with its sensor data. equals and hashCode compare data fields by value and
 * callbacks only by whether they are null, and this decides diffing and partial rebinding.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.briveto.app.ui.home.ItemSensorData;
import com.briveto.app.ui.home.epoxy_models.BookGridSmallItem;

import java.util.BitSet;

import app.functions2.QuadFunction;
import app.model.Book;
import app.model.StoreRecommend;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class BookGridSmallItemModel
    extends EpoxyModel<BookGridSmallItem>
    implements com.airbnb.epoxy.GeneratedModel {
  /**
   * Bits mark which required properties were given: 1 for book, 2 for recommend and 3 for
   * sensorData. addTo reads them and reset clears them.
   */
  public final BitSet assignedBits = new BitSet(7);

  /**
   * Takes part in equals, hashCode and toString, but bind never copies it onto the view.
   */
  public int realPos_Int = 0;

  public Book book_Book;

  public StoreRecommend recommend_StoreRecommend;

  public ItemSensorData sensorData_ItemSensorData;

  /**
   * The three callbacks below reach the view through its setters in bind and are set to null on
   * the view in unbind. equals, hashCode and the diffing bind look only at whether each one is
   * null.
   */
  public QuadFunction listener_Function3 = null;

  public Function2 visibleChangeListener_Function2 = null;

  public Function2 fullVisibleChangeListener_Function2 = null;

  public BookGridSmallItemModel() {
  }

  /**
   * Registers with the controller first, then throws IllegalStateException for the first missing
   * bit. It checks book, then sensorData, then recommend, so a model missing all three reports
   * book.
   */
  @Override
  public void addTo(@NotNull EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedBits.get(1)) {
      throw new IllegalStateException("A value is required for book");
    }

    if (!assignedBits.get(3)) {
      throw new IllegalStateException("A value is required for sensorData");
    }

    if (!assignedBits.get(2)) {
      throw new IllegalStateException("A value is required for recommend");
    }
  }

  @Override
  public void handlePostBind(Object obj, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    ((BookGridSmallItem)obj).bind();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public View buildView(@NonNull ViewGroup parent) {
    View view = new BookGridSmallItem(parent.getContext());
    // Width fills the parent and height follows the content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public void bind(@NonNull final BookGridSmallItem object) {
    object.setVisibleChangeListener(visibleChangeListener_Function2);
    object.setFullVisibleChangeListener(fullVisibleChangeListener_Function2);
    object.book = book_Book;
    object.sensorData = sensorData_ItemSensorData;
    object.setListener(listener_Function3);
    object.recommend = recommend_StoreRecommend;
  }

  @Override
  public void bind(@NonNull final BookGridSmallItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof BookGridSmallItemModel)) {
      bind(object);
      return;
    }
    BookGridSmallItemModel that = (BookGridSmallItemModel) previousModel;
    if ((visibleChangeListener_Function2 == null) != (that.visibleChangeListener_Function2 == null)) {
      object.setVisibleChangeListener(visibleChangeListener_Function2);
    }
    if ((fullVisibleChangeListener_Function2 == null) != (that.fullVisibleChangeListener_Function2 == null)) {
      object.setFullVisibleChangeListener(fullVisibleChangeListener_Function2);
    }
    if (book_Book != null ? !book_Book.equals(that.book_Book) : that.book_Book != null) {
      object.book = book_Book;
    }
    if (sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData) : that.sensorData_ItemSensorData != null) {
      object.sensorData = sensorData_ItemSensorData;
    }
    if ((listener_Function3 == null) != (that.listener_Function3 == null)) {
      object.setListener(listener_Function3);
    }
    if (recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null) {
      object.recommend = recommend_StoreRecommend;
    }
  }

  @Override
  public void unbind(@NonNull BookGridSmallItem object) {
    super.unbind(object);
    object.setListener(null);
    object.setVisibleChangeListener(null);
    object.setFullVisibleChangeListener(null);
  }

  public BookGridSmallItemModel withId(String id) {
    super.id(id);
    return this;
  }

  public BookGridSmallItemModel withSpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Each id overload defers to the base class and returns this, so calls can be chained.
   */
  @Override
  public EpoxyModel<BookGridSmallItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<BookGridSmallItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<BookGridSmallItem> id(@NotNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<BookGridSmallItem> id(@NotNull CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public EpoxyModel<BookGridSmallItem> id(@Nullable CharSequence key1,
      @NotNull CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<BookGridSmallItem> id(@NotNull Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<BookGridSmallItem> layout(@LayoutRes int arg0) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel<BookGridSmallItem> spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public EpoxyModel<BookGridSmallItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<BookGridSmallItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<BookGridSmallItem> hide() {
    super.hide();
    return this;
  }

  @NonNull
  @Override
  public EpoxyModel<BookGridSmallItem> reset() {
    assignedBits.clear();
    realPos_Int = 0;
    book_Book = null;
    recommend_StoreRecommend = null;
    sensorData_ItemSensorData = null;
    listener_Function3 = null;
    visibleChangeListener_Function2 = null;
    fullVisibleChangeListener_Function2 = null;
    super.reset();
    return this;
  }

  /**
   * States 3 and 4 report to the item's full visibility listener, states 5 and 6 to its
   * visibility listener, together with the item's sensor data.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, @NotNull BookGridSmallItem object) {
    // States 0 to 2 and any other value invoke no callback. Each case from 0 to 6 still reads the
    // book's name and id.
    switch (visibilityState) {
      case 0: {
        String name = object.getBook().getName();
        int id = object.getBook().getId();
        break;
      }
      case 1: {
        String name = object.getBook().getName();
        int id = object.getBook().getId();
        break;
      }
      case 2: {
        String name = object.getBook().getName();
        int id = object.getBook().getId();
        break;
      }
      // The flag sent with the sensor data is false for 3 and true for 4 here, then true for 5 and
      // false for 6 below. A null callback skips the call.
      case 3: {
        Function2 listener = object.getFullVisibleChangeListener();
        if (listener != null) {
          listener.invoke(Boolean.FALSE, object.getSensorData());
        }
        String name = object.getBook().getName();
        int id = object.getBook().getId();
        break;
      }
      case 4: {
        Function2 listener = object.getFullVisibleChangeListener();
        if (listener != null) {
          listener.invoke(Boolean.TRUE, object.getSensorData());
        }
        String name = object.getBook().getName();
        int id = object.getBook().getId();
        break;
      }
      case 5: {
        Function2 listener = object.getVisibleChangeListener();
        if (listener != null) {
          listener.invoke(Boolean.TRUE, object.getSensorData());
        }
        String name = object.getBook().getName();
        int id = object.getBook().getId();
        break;
      }
      case 6: {
        Function2 listener = object.getVisibleChangeListener();
        if (listener != null) {
          listener.invoke(Boolean.FALSE, object.getSensorData());
        }
        String name = object.getBook().getName();
        int id = object.getBook().getId();
        break;
      }
      default:
        break;
    }
    // The base handler runs after the callbacks, for every state.
    super.onVisibilityStateChanged(visibilityState, object);
  }



  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibilityTop, int visibilityBottom,
      @NotNull BookGridSmallItem object) {
    String name = object.getBook().getName();
    int id = object.getBook().getId();
    System.identityHashCode(object);
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibilityTop,
        visibilityBottom, object);
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public String toString() {
    return "BookGridSmallItemModel_{"
    + "realPos_Int=" + realPos_Int
    + ", book_Book=" + book_Book
    + ", recommend_StoreRecommend=" + recommend_StoreRecommend
    + ", sensorData_ItemSensorData=" + sensorData_ItemSensorData
    + "}"
    + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BookGridSmallItemModel)) return false;
    if (!super.equals(o)) return false;

    BookGridSmallItemModel that = (BookGridSmallItemModel) o;

    if (realPos_Int != that.realPos_Int) return false;
    if (book_Book != null ? !book_Book.equals(that.book_Book) : that.book_Book != null) return false;
    if (recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null)
      return false;
    if (sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData) : that.sensorData_ItemSensorData != null)
      return false;
    if ((listener_Function3 == null) != (that.listener_Function3 == null)) return false;
    if ((visibleChangeListener_Function2 == null) != (that.visibleChangeListener_Function2 == null))
      return false;
    return (fullVisibleChangeListener_Function2 == null) == (that.fullVisibleChangeListener_Function2 == null);
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each data field adds its hash, or 0 if null, and each callback adds 1 or 0.
    // The int arithmetic wraps silently on overflow.
    int result = super.hashCode();
    result = 28629151 * result + realPos_Int;
    result = 31 * result + (book_Book != null ? book_Book.hashCode() : 0);
    result = 31 * result + (recommend_StoreRecommend != null ? recommend_StoreRecommend.hashCode() : 0);
    result = 31 * result + (sensorData_ItemSensorData != null ? sensorData_ItemSensorData.hashCode() : 0);
    result = 31 * result + (listener_Function3 != null ? 1 : 0);
    result = 31 * result + (visibleChangeListener_Function2 != null ? 1 : 0);
    result = 31 * result + (fullVisibleChangeListener_Function2 != null ? 1 : 0);
    return result;
  }
}
