/*
 * Builds a BookListSmallItem view in code and, as an Epoxy model, carries a book, a store
 * recommendation, sensor data and three callbacks over to that view, then forwards the view's
 * visibility states to two of those callbacks. Every setter calls onMutation, so Epoxy's
 * validation can detect edits made after the model was added. addTo rejects the model unless book,
 * sensorData and recommend were all set. Epoxy runs handlePreBind, then one of the bind methods,
 * then handlePostBind. bind(Object) copies every field, while bind(Object, EpoxyModel) copies only
 * what changed since the previous model. unbind detaches the callbacks, and reset clears all state
 * so the model can be reused.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.home.HomeBoxedCallback;
import com.briveto.app.ui.home.HomeQuintCallback;
import com.briveto.app.ui.home.ItemSensorData;
import com.briveto.app.ui.home.epoxy_models.BookListSmallItem;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

import app.model.Book;
import app.model.StoreRecommend;

public final class BookListSmallItemModel extends EpoxyModel implements GeneratedModel {
  // Bits 1, 2 and 3 mark that book, recommend and sensorData have been set
  public final BitSet assignedAttributes = new BitSet(7);

  /**
   * Neither bind method passes this to the view. It only takes part in equals, hashCode and
   * toString, so changing it makes Epoxy treat the model as changed and rebind it.
   */
  public int realPos_Int = 0;

  public Book book_Book;

  public StoreRecommend recommend_StoreRecommend;

  public ItemSensorData sensorData_ItemSensorData;

  /**
   * The three callback fields are compared only by whether they are null, in equals, in hashCode
   * and in the diffing bind.
   */
  public HomeBoxedCallback visibleChangeListener_HomeBoxedCallback = null;

  public HomeBoxedCallback fullVisibleChangeListener_HomeBoxedCallback = null;

  public HomeQuintCallback listener_HomeQuintCallback = null;

  @Override
  public void handlePostBind(Object o, int position) {
    BookListSmallItem view = (BookListSmallItem) o;
    // Throws if a setter ran while the model was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs only after bind has copied the fields, so the view's bind() sees the current book,
    // recommend and sensorData.
    view.bind();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The checks run in the order book, sensorData, recommend. A model missing all three reports
    // book first; one with only book set reports sensorData.
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for book");
    }
    if (!assignedAttributes.get(3)) {
      throw new IllegalStateException("A value is required for sensorData");
    }
    if (!assignedAttributes.get(2)) {
      throw new IllegalStateException("A value is required for recommend");
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object o, int position) {
    BookListSmallItem view = (BookListSmallItem) o;
    // Throws if any setter has run since the model was added to the controller, because a mutated
    // model would no longer match what was diffed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(Object o) {
    BookListSmallItem view = (BookListSmallItem) o;
    // Full copy of every field, used when there is no previous model to compare against.
    view.setVisibleChangeListener(visibleChangeListener_HomeBoxedCallback);
    view.setFullVisibleChangeListener(fullVisibleChangeListener_HomeBoxedCallback);
    view.book = book_Book;
    view.sensorData = (sensorData_ItemSensorData);
    view.setListener(listener_HomeQuintCallback);
    view.recommend = (recommend_StoreRecommend);
  }

  @Override
  public View buildView(ViewGroup parent) {
    BookListSmallItem view = new BookListSmallItem(parent.getContext());
    // Fills the parent's width and sizes its height to the content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  public BookListSmallItemModel setRealPos(int realPos) {
    // No assigned bit is set here, so realPos is optional and stays 0 when never called.
    this.onMutation();
    realPos_Int = realPos;
    return this;
  }

  public BookListSmallItemModel setBook(Book book) {
    // The bit is what addTo checks, so passing null still counts as a value having been given.
    assignedAttributes.set(1);
    this.onMutation();
    this.book_Book = book;
    return this;
  }

  public BookListSmallItemModel setRecommend(StoreRecommend recommend) {
    assignedAttributes.set(2);
    this.onMutation();
    this.recommend_StoreRecommend = recommend;
    return this;
  }

  public BookListSmallItemModel setSensorData(ItemSensorData value) {
    assignedAttributes.set(3);
    this.onMutation();
    sensorData_ItemSensorData = (value);
    return this;
  }

  public BookListSmallItemModel setVisibleChangeListener(HomeBoxedCallback visibleChangeListener) {
    this.onMutation();
    visibleChangeListener_HomeBoxedCallback = visibleChangeListener;
    return this;
  }

  public BookListSmallItemModel setFullVisibleChangeListener(HomeBoxedCallback fullVisibleChangeListener) {
    this.onMutation();
    fullVisibleChangeListener_HomeBoxedCallback = fullVisibleChangeListener;
    return this;
  }

  public BookListSmallItemModel setListener(HomeQuintCallback listener) {
    this.onMutation();
    listener_HomeQuintCallback = listener;
    return this;
  }

  /**
   * Same as id(key) but returns this concrete type, so typed setters can follow in a chain.
   */
  public BookListSmallItemModel withId(String key) {
    super.id(key);
    return this;
  }

  public BookListSmallItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int heightVisible, int widthVisible, Object o) {
    BookListSmallItem view = (BookListSmallItem) o;
    String name = view.getBook().getName();
    int id = view.getBook().getId();
    int hash = System.identityHashCode(view);
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, heightVisible, widthVisible, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Object o) {
    BookListSmallItem view = (BookListSmallItem) o;
    // Only states 3 to 6 reach a callback. States 3 and 4 call the visible-change callback with
    // false and true, and states 5 and 6 call the full-visible callback with true and false.
    // States 0 to 2 trigger nothing here.
    switch (visibilityState) {
      case 0: {
        String name = view.getBook().getName();
        int id = view.getBook().getId();
        break;
      }
      case 1: {
        String name = view.getBook().getName();
        int id = view.getBook().getId();
        break;
      }
      case 2: {
        String name = view.getBook().getName();
        int id = view.getBook().getId();
        break;
      }
      case 3: {
        // Reads the callback back from the view, not from the model field, so it gets whatever
        // bind last set there. It is skipped while the callback is null, for example after unbind.
        Function2 it = view.getVisibleChangeListener();
        if (it != null) {
          it.invoke(false, view.getSensorData());
        }
        String name = view.getBook().getName();
        int id = view.getBook().getId();
        break;
      }
      case 4: {
        Function2 it = view.getVisibleChangeListener();
        if (it != null) {
          it.invoke(true, view.getSensorData());
        }
        String name = view.getBook().getName();
        int id = view.getBook().getId();
        break;
      }
      case 5: {
        Function2 it = view.getFullVisibleChangeListener();
        if (it != null) {
          it.invoke(true, view.getSensorData());
        }
        String name = view.getBook().getName();
        int id = view.getBook().getId();
        break;
      }
      case 6: {
        Function2 it = view.getFullVisibleChangeListener();
        if (it != null) {
          it.invoke(false, view.getSensorData());
        }
        String name = view.getBook().getName();
        int id = view.getBook().getId();
        break;
      }
    }
    // The base class is called for every state, including those with no case above.
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public EpoxyModel reset() {
    // Clearing the bits means a reused model must set book, sensorData and recommend again, or
    // addTo will throw.
    assignedAttributes.clear();
    realPos_Int = 0;
    this.book_Book = null;
    this.recommend_StoreRecommend = null;
    this.sensorData_ItemSensorData = null;
    visibleChangeListener_HomeBoxedCallback = null;
    fullVisibleChangeListener_HomeBoxedCallback = null;
    this.listener_HomeQuintCallback = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(Object o) {
    BookListSmallItem view = (BookListSmallItem) o;
    // After the base unbind, the view's callbacks are set to null so the recycled view does not
    // keep invoking this model's listeners. Book, sensorData and recommend remain on the view
    // until the next bind.
    super.unbind(view);
    view.setVisibleChangeListener(null);
    view.setFullVisibleChangeListener(null);
    view.setListener(null);
  }

  @Override
  public void bind(Object o, EpoxyModel previousModel) {
    BookListSmallItem view = (BookListSmallItem) o;
    // Without a previous model of this class there is nothing to diff against, so every field is
    // copied, as in bind(Object).
    if (!(previousModel instanceof BookListSmallItemModel)) {
      view.setVisibleChangeListener(visibleChangeListener_HomeBoxedCallback);
      view.setFullVisibleChangeListener(fullVisibleChangeListener_HomeBoxedCallback);
      view.book = book_Book;
      view.sensorData = (sensorData_ItemSensorData);
      view.setListener(listener_HomeQuintCallback);
      view.recommend = (recommend_StoreRecommend);
      return;
    }
    BookListSmallItemModel that_BookListSmallItemModel = (BookListSmallItemModel) previousModel;
    // If the previous model had callback A and this one has callback B, both non-null, nothing is
    // written and the view keeps A. The callback is only written when it goes from null to
    // non-null, or the other way.
    if ((visibleChangeListener_HomeBoxedCallback == null) != (that_BookListSmallItemModel.visibleChangeListener_HomeBoxedCallback == null)) {
      view.setVisibleChangeListener(visibleChangeListener_HomeBoxedCallback);
    }
    if ((fullVisibleChangeListener_HomeBoxedCallback == null) != (that_BookListSmallItemModel.fullVisibleChangeListener_HomeBoxedCallback == null)) {
      view.setFullVisibleChangeListener(fullVisibleChangeListener_HomeBoxedCallback);
    }
    // Null-safe equals check. When both are null there is no write. When only one is null, or the
    // values differ, the new value is written.
    if (book_Book != null ? !book_Book.equals(that_BookListSmallItemModel.book_Book) : that_BookListSmallItemModel.book_Book != null) {
      view.book = book_Book;
    }
    if (sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that_BookListSmallItemModel.sensorData_ItemSensorData) : that_BookListSmallItemModel.sensorData_ItemSensorData != null) {
      view.sensorData = (sensorData_ItemSensorData);
    }
    if ((listener_HomeQuintCallback == null) != (that_BookListSmallItemModel.listener_HomeQuintCallback == null)) {
      view.setListener(listener_HomeQuintCallback);
    }
    if (recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that_BookListSmallItemModel.recommend_StoreRecommend) : that_BookListSmallItemModel.recommend_StoreRecommend != null) {
      view.recommend = (recommend_StoreRecommend);
    }
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the full row. In a grid of 3 spans it returns 3.
    return totalSpanCount;
  }

  @Override
  public EpoxyModel id(CharSequence key, long index) {
    super.id(key, index);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel layout(int layoutRes) {
    // The view comes from buildView, so a layout resource cannot be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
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

  @Override
  public EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Throws for the same reason as layout: there is no layout resource behind this model.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public String toString() {
    return "BookListSmallItemModel_{" + "realPos_Int=" + realPos_Int + ", book_Book=" + book_Book + ", recommend_StoreRecommend=" + recommend_StoreRecommend + ", sensorData_ItemSensorData=" + sensorData_ItemSensorData + "}" + super.toString();
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Two models are equal when their base-class state, realPos and the three data fields match,
    // and each callback is null in both or non-null in both.
    if (!(o instanceof BookListSmallItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BookListSmallItemModel that_BookListSmallItemModel = (BookListSmallItemModel) o;
    if (realPos_Int != that_BookListSmallItemModel.realPos_Int) {
      return false;
    }
    if (book_Book != null ? !book_Book.equals(that_BookListSmallItemModel.book_Book) : that_BookListSmallItemModel.book_Book != null) {
      return false;
    }
    if (recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that_BookListSmallItemModel.recommend_StoreRecommend) : that_BookListSmallItemModel.recommend_StoreRecommend != null) {
      return false;
    }
    if (sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that_BookListSmallItemModel.sensorData_ItemSensorData) : that_BookListSmallItemModel.sensorData_ItemSensorData != null) {
      return false;
    }
    if ((visibleChangeListener_HomeBoxedCallback == null) != (that_BookListSmallItemModel.visibleChangeListener_HomeBoxedCallback == null)) {
      return false;
    }
    if ((fullVisibleChangeListener_HomeBoxedCallback == null) != (that_BookListSmallItemModel.fullVisibleChangeListener_HomeBoxedCallback == null)) {
      return false;
    }
    return (listener_HomeQuintCallback == null) == (that_BookListSmallItemModel.listener_HomeQuintCallback == null);
  }

  @Override
  public int hashCode() {
    // Mirrors equals. Each callback adds only 1 or 0, so models that differ only in which non-null
    // callback they hold get the same hash, as equals requires.
    int result = super.hashCode();
    // 28629151 is 31^5
    result = 28629151 * result + realPos_Int;
    result = 31 * result + (book_Book != null ? book_Book.hashCode() : 0);
    result = 31 * result + (recommend_StoreRecommend != null ? recommend_StoreRecommend.hashCode() : 0);
    result = 31 * result + (sensorData_ItemSensorData != null ? sensorData_ItemSensorData.hashCode() : 0);
    result = 31 * result + (visibleChangeListener_HomeBoxedCallback != null ? 1 : 0);
    result = 31 * result + (fullVisibleChangeListener_HomeBoxedCallback != null ? 1 : 0);
    result = 31 * result + (listener_HomeQuintCallback != null ? 1 : 0);
    return result;
  }
}
