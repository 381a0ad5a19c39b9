/*
 * Describes one book row for an Epoxy list and pushes its data and callbacks onto a
 * BookListLiteItem view that it builds in code rather than from a layout resource. Chained setters
 * record values, and the book, recommend and sensorData setters also set a bit in
 * assignedAttributes, which addTo checks before the model is accepted. Binding copies the fields
 * onto the view, either fully or, given a previously bound model, only where they differ. After
 * binding, the view renders itself, and visibility-state events are forwarded to the view's
 * visibility callbacks. Unbinding detaches the three callbacks from the view.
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
import com.briveto.app.ui.home.epoxy_models.BookListLiteItem;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

import app.model.Book;
import app.model.StoreRecommend;

public final class BookListLiteItemModel extends EpoxyModel implements GeneratedModel {
   /**
    * Bits 1, 2 and 3 are set by book(), recommend() and sensorData() and checked by addTo; reset
    * clears them. A bit records only that the setter was called, so passing null still counts as
    * assigned.
    */
   public final BitSet assignedAttributes;
   /**
    * Takes part in equals and hashCode but is never copied to the view by either bind method, so
    * changing it alone only makes the models compare unequal.
    */
   public int realPos;
   public Book book;
   public StoreRecommend recommend;
   public ItemSensorData sensorData;
   /**
    * These callbacks are compared only by whether they are null, in equals, hashCode and the
    * diffing bind. Replacing one non-null callback with another therefore keeps the models equal,
    * and the diffing bind does not pass the new one to an already-bound view.
    */
   public HomeBoxedCallback visibleChangeListener;
   public HomeBoxedCallback fullVisibleChangeListener;
   public HomeQuintCallback listener;

   public BookListLiteItemModel() {
      super();
      this.assignedAttributes = new BitSet(7);
      this.realPos = 0;
      this.visibleChangeListener = null;
      this.fullVisibleChangeListener = null;
      this.listener = null;
   }

   // Runs after the view has been bound.
   @Override
   public final void handlePostBind(Object object, int position) {
      BookListLiteItem item = (BookListLiteItem)object;
      // Fails if any setter was called while the view was being bound. Only after this check does
      // the view's own bind() run, and bind(Object) has already copied the fields onto the view at
      // that point, so the view renders the new values.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      item.bind();
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      // The required attributes are checked in the order book, sensorData, recommend, and only the
      // first missing one is reported. For example, with only book set, the exception names
      // sensorData.
      this.addWithDebugValidation(controller);
      BitSet assigned = this.assignedAttributes;
      if (!assigned.get(1)) {
         throw new IllegalStateException("A value is required for book");
      } else if (!assigned.get(3)) {
         throw new IllegalStateException("A value is required for sensorData");
      } else if (!assigned.get(2)) {
         throw new IllegalStateException("A value is required for recommend");
      }
   }

   // Runs before the view is bound.
   @Override
   public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
      BookListLiteItem item = (BookListLiteItem)object;
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void bind(Object object) {
      BookListLiteItem item = (BookListLiteItem)object;
      item.setVisibleChangeListener(this.visibleChangeListener);
      item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
      item.book = this.book;
      item.sensorData = this.sensorData;
      item.setListener(this.listener);
      item.recommend = this.recommend;
   }

   @Override
   public final View buildView(ViewGroup parent) {
      // The view is created in code, fills the parent's width and wraps its content height.
      // Because no layout resource is used, getDefaultLayout and layout both throw.
      BookListLiteItem view = new BookListLiteItem(parent.getContext());
      ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      view.setLayoutParams(layoutParams);
      return view;
   }

   /**
    * onMutation runs before the field is assigned, so if it throws, the field keeps its old value.
    */
   public final BookListLiteItemModel book(Book book) {
      this.assignedAttributes.set(1);
      this.onMutation();
      this.book = book;
      return this;
   }

   public final BookListLiteItemModel fullVisibleChangeListener(HomeBoxedCallback fullVisibleChangeListener) {
      this.onMutation();
      this.fullVisibleChangeListener = fullVisibleChangeListener;
      return this;
   }

   /**
    * Wraps id(CharSequence) so that a chain of calls keeps the concrete model type.
    */
   public final BookListLiteItemModel withId(String id) {
      super.id(id);
      return this;
   }

   /**
    * Compares book, recommend and sensorData with equals, treating two nulls as a match. The three
    * callbacks are compared only on whether each is null.
    */
   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof BookListLiteItemModel)) {
         return false;
      } else if (!super.equals(other)) {
         return false;
      } else {
         BookListLiteItemModel that = (BookListLiteItemModel)other;
         if (this.realPos != that.realPos) {
            return false;
         } else {
            Book book = this.book;
            if (book != null) {
               if (!book.equals(that.book)) {
                  return false;
               }
            } else if (that.book != null) {
               return false;
            }

            StoreRecommend recommend = this.recommend;
            if (recommend != null) {
               if (!recommend.equals(that.recommend)) {
                  return false;
               }
            } else if (that.recommend != null) {
               return false;
            }

            ItemSensorData sensorData = this.sensorData;
            if (sensorData != null) {
               if (!sensorData.equals(that.sensorData)) {
                  return false;
               }
            } else if (that.sensorData != null) {
               return false;
            }

            // The same thisNull/thatNull pair is reused in turn for each of the three callbacks.
            boolean thisNull;
            if (this.visibleChangeListener == null) {
               thisNull = true;
            } else {
               thisNull = false;
            }

            boolean thatNull;
            if (that.visibleChangeListener == null) {
               thatNull = true;
            } else {
               thatNull = false;
            }

            if (thisNull != thatNull) {
               return false;
            } else {
               if (this.fullVisibleChangeListener == null) {
                  thisNull = true;
               } else {
                  thisNull = false;
               }

               if (that.fullVisibleChangeListener == null) {
                  thatNull = true;
               } else {
                  thatNull = false;
               }

               if (thisNull != thatNull) {
                  return false;
               } else {
                  if (this.listener == null) {
                     thisNull = true;
                  } else {
                     thisNull = false;
                  }

                  if (that.listener == null) {
                     thatNull = true;
                  } else {
                     thatNull = false;
                  }

                  if (thisNull != thatNull) {
                     return false;
                  } else {
                     return true;
                  }
               }
            }
         }
      }
   }

   public final BookListLiteItemModel listener(HomeQuintCallback listener) {
      this.onMutation();
      this.listener = listener;
      return this;
   }

   public final BookListLiteItemModel realPos(int realPos) {
      this.onMutation();
      this.realPos = realPos;
      return this;
   }

   @Override
   public final int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Returning the full span count makes this row take a whole row in a grid layout.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      // Returns 0 directly rather than deferring to getDefaultLayout, which would throw.
      return 0;
   }

   public final BookListLiteItemModel recommend(StoreRecommend recommend) {
      this.assignedAttributes.set(2);
      this.onMutation();
      this.recommend = recommend;
      return this;
   }

   @Override
   public final int hashCode() {
      // Follows the same field rules as equals: data fields contribute their hash or 0, and each
      // callback contributes 1 if set and 0 if not.
      int superHash = super.hashCode();
      int pos = this.realPos;
      Book book = this.book;
      int recommendHash = 0;
      int bookHash;
      if (book != null) {
         bookHash = book.hashCode();
      } else {
         bookHash = 0;
      }

      StoreRecommend recommend = this.recommend;
      if (recommend != null) {
         recommendHash = recommend.hashCode();
      }

      ItemSensorData sensorData = this.sensorData;
      int sensorDataHash;
      if (sensorData != null) {
         sensorDataHash = sensorData.hashCode();
      } else {
         sensorDataHash = 0;
      }

      int visibleFlag;
      if (this.visibleChangeListener != null) {
         visibleFlag = 1;
      } else {
         visibleFlag = 0;
      }

      int fullVisibleFlag;
      if (this.fullVisibleChangeListener != null) {
         fullVisibleFlag = 1;
      } else {
         fullVisibleFlag = 0;
      }

      int listenerFlag;
      if (this.listener != null) {
         listenerFlag = 1;
      } else {
         listenerFlag = 0;
      }

      // 28629151 is 31^5. For example, with superHash 0, realPos 2, and all other fields null, the
      // result is 2 * 31^6 = 1775007362; larger inputs wrap around silently in int arithmetic.
      return ((((((superHash * 28629151 + pos) * 31 + bookHash) * 31 + recommendHash) * 31 + sensorDataHash) * 31 + visibleFlag) * 31 + fullVisibleFlag) * 31 + listenerFlag;
   }

   @Override
   public final EpoxyModel hide() {
      super.hide();
      return this;
   }

   public final BookListLiteItemModel sensorData(ItemSensorData sensorData) {
      this.assignedAttributes.set(3);
      this.onMutation();
      this.sensorData = sensorData;
      return this;
   }

   @Override
   public final EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   public final BookListLiteItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   public final BookListLiteItemModel visibleChangeListener(HomeBoxedCallback visibleChangeListener) {
      this.onMutation();
      this.visibleChangeListener = visibleChangeListener;
      return this;
   }

   /**
    * Programmatic views have no layout resource, so setting one is rejected.
    */
   @Override
   public final EpoxyModel layout(int layoutRes) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
   }

   @Override
   public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
      BookListLiteItem item = (BookListLiteItem)object;
      String name = item.getBook().getName();
      int id = item.getBook().getId();
      System.identityHashCode(item);
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
   }

   @Override
   public final void onVisibilityStateChanged(int visibilityState, Object object) {
      BookListLiteItem item = (BookListLiteItem)object;
      // States 3 and 4 call the full-visible callback with false and true, and states 5 and 6 call
      // the visible callback with true and false, each passing the view's sensor data. The
      // callbacks are read from the view, so they are the ones from the last bind and are null
      // after unbind.
      switch (visibilityState) {
         case 0: {
            String name = item.getBook().getName();
            int id = item.getBook().getId();
            break;
         }
         case 1: {
            String name = item.getBook().getName();
            int id = item.getBook().getId();
            break;
         }
         case 2: {
            String name = item.getBook().getName();
            int id = item.getBook().getId();
            break;
         }
         case 3: {
            Function2 fullVisible = item.getFullVisibleChangeListener();
            if (fullVisible != null) {
               fullVisible.invoke(Boolean.FALSE, item.getSensorData());
            }

            String name = item.getBook().getName();
            int id = item.getBook().getId();
            break;
         }
         case 4: {
            Function2 fullVisible = item.getFullVisibleChangeListener();
            if (fullVisible != null) {
               fullVisible.invoke(Boolean.TRUE, item.getSensorData());
            }

            String name = item.getBook().getName();
            int id = item.getBook().getId();
            break;
         }
         case 5: {
            Function2 visible = item.getVisibleChangeListener();
            if (visible != null) {
               visible.invoke(Boolean.TRUE, item.getSensorData());
            }

            String name = item.getBook().getName();
            int id = item.getBook().getId();
            break;
         }
         case 6: {
            Function2 visible = item.getVisibleChangeListener();
            if (visible != null) {
               visible.invoke(Boolean.FALSE, item.getSensorData());
            }

            String name = item.getBook().getName();
            int id = item.getBook().getId();
            break;
         }
         default:
            item.getClass();
      }

      super.onVisibilityStateChanged(visibilityState, item);
   }

   @Override
   public final EpoxyModel reset() {
      // After reset, book, sensorData and recommend must be set again before addTo accepts the
      // model.
      this.assignedAttributes.clear();
      this.realPos = 0;
      this.book = null;
      this.recommend = null;
      this.sensorData = null;
      this.visibleChangeListener = null;
      this.fullVisibleChangeListener = null;
      this.listener = null;
      super.reset();
      return this;
   }

   @Override
   public final EpoxyModel show() {
      super.show();
      return this;
   }

   @Override
   public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Only the data fields are printed; the callbacks are left out.
      builder.append("BookListLiteItemModel_{realPos_Int=");
      builder.append(this.realPos);
      builder.append(", book_Book=");
      builder.append(this.book);
      builder.append(", recommend_StoreRecommend=");
      builder.append(this.recommend);
      builder.append(", sensorData_ItemSensorData=");
      builder.append(this.sensorData);
      builder.append("}");
      builder.append(super.toString());
      return builder.toString();
   }

   @Override
   public final void unbind(Object object) {
      BookListLiteItem item = (BookListLiteItem)object;
      super.unbind(item);
      // Only the callbacks are cleared, so a recycled view holds none of this model's callbacks.
      // The book, sensorData and recommend fields stay on the view until the next bind.
      item.setVisibleChangeListener(null);
      item.setFullVisibleChangeListener(null);
      item.setListener(null);
   }

   @Override
   public final EpoxyModel id(Number[] ids) {
      super.id(ids);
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

   @Override
   public final void bind(Object object, EpoxyModel previouslyBound) {
      BookListLiteItem item = (BookListLiteItem)object;
      // A null or different-typed previous model fails instanceof, so this branch copies every
      // field exactly as bind(Object) does.
      if (!(previouslyBound instanceof BookListLiteItemModel)) {
         item.setVisibleChangeListener(this.visibleChangeListener);
         item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
         item.book = this.book;
         item.sensorData = this.sensorData;
         item.setListener(this.listener);
         item.recommend = this.recommend;
      } else {
         BookListLiteItemModel previous = (BookListLiteItemModel)previouslyBound;
         HomeBoxedCallback visible = this.visibleChangeListener;
         boolean currentNull;
         if (visible == null) {
            currentNull = true;
         } else {
            currentNull = false;
         }

         boolean previousNull;
         if (previous.visibleChangeListener == null) {
            previousNull = true;
         } else {
            previousNull = false;
         }

         // A callback is reassigned only when it goes from set to null or from null to set.
         if (currentNull != previousNull) {
            item.setVisibleChangeListener(visible);
         }

         HomeBoxedCallback fullVisible = this.fullVisibleChangeListener;
         if (fullVisible == null) {
            currentNull = true;
         } else {
            currentNull = false;
         }

         if (previous.fullVisibleChangeListener == null) {
            previousNull = true;
         } else {
            previousNull = false;
         }

         if (currentNull != previousNull) {
            item.setFullVisibleChangeListener(fullVisible);
         }

         Book book = this.book;
         // Data fields are reassigned when they are not equal, with null compared like any other
         // value. For example, a previous book of null and a current non-null book gives a
         // reassignment.
         if (book != null) {
            if (!book.equals(previous.book)) {
               item.book = this.book;
            }
         } else if (previous.book != null) {
            item.book = this.book;
         }

         ItemSensorData sensorData = this.sensorData;
         if (sensorData != null) {
            if (!sensorData.equals(previous.sensorData)) {
               item.sensorData = this.sensorData;
            }
         } else if (previous.sensorData != null) {
            item.sensorData = this.sensorData;
         }

         HomeQuintCallback listener = this.listener;
         if (listener == null) {
            currentNull = true;
         } else {
            currentNull = false;
         }

         if (previous.listener == null) {
            previousNull = true;
         } else {
            previousNull = false;
         }

         if (currentNull != previousNull) {
            item.setListener(listener);
         }

         StoreRecommend recommend = this.recommend;
         if (recommend != null) {
            if (!recommend.equals(previous.recommend)) {
               item.recommend = this.recommend;
            }
         } else if (previous.recommend != null) {
            item.recommend = this.recommend;
         }

         if (this.realPos != previous.realPos) {
            item.getClass();
         }

      }
   }
}
