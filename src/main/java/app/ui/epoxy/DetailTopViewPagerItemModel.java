/*
 * Describes one full-width list row that shows a DetailTopViewPagerItem. The model holds a
 * required BookDetailViewPagerInfo and an optional one-argument select callback. Both are handed
 * to the view on bind, and handlePostBind then calls initViewPager so the pager is set up from
 * them. The info setter marks bit 0 of setFields, and addTo throws if it was never called.
 * Rebinding against a previous model of this type pushes the info only when it differs by value,
 * and the callback only when its presence changes.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTopViewPagerItem;

import java.util.BitSet;

import app.model.BookDetailViewPagerInfo;

public final class DetailTopViewPagerItemModel extends EpoxyModel implements GeneratedModel {
   /**
    * Only bit 0 is used. The bookDetailViewPagerInfo setter sets it, addTo checks it and reset
    * clears it.
    */
   public final BitSet setFields;
   public BookDetailViewPagerInfo bookDetailViewPagerInfo;
   /**
    * The setter types this callback as taking an Integer, but it is stored raw and compared only
    * by null-ness in equals and hashCode.
    */
   public Function1 listenerSelect;

   public DetailTopViewPagerItemModel() {
      this.setFields = new BitSet(3);
      this.listenerSelect = null;
   }

   // Runs after the properties have been bound to the view.
   @Override
   public final void handlePostBind(Object object, int position) {
      DetailTopViewPagerItem item = (DetailTopViewPagerItem)object;
      // Epoxy rejects the bind if the model's state differs from when it was added, for example
      // through a setter called during bind.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // This runs after bind, so initViewPager sees the info and listenerSelect already in place
      // on the view.
      item.initViewPager();
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // The check runs after the model is already added, so a missing info setter call throws out
      // of this addTo.
      if(!this.setFields.get(0)) {
         throw new IllegalStateException("A value is required for bookDetailViewPagerInfo");
      }
   }

   // Runs before the properties are bound to the view.
   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void bind(Object object) {
      DetailTopViewPagerItem item = (DetailTopViewPagerItem)object;
      item.bookDetailViewPagerInfo = this.bookDetailViewPagerInfo;
      // The full bind clears the view's other listener before setting listenerSelect. The diffing
      // bind below leaves that listener as it is.
      item.setListener(null);
      item.setListenerSelect(this.listenerSelect);
   }

   @Override
   public final View buildView(ViewGroup parent) {
      View view = new DetailTopViewPagerItem(parent.getContext());
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return view;
   }

   public final DetailTopViewPagerItemModel withDefaultId() {
      // One fixed key is used, so every model given this default gets the same id.
      super.id("detailTopViewPagerItem");
      return this;
   }

   public final DetailTopViewPagerItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   @Override
   public final boolean equals(Object object) {
      boolean notEqual = false;
      boolean result = notEqual;
      if(object != this) {
         if(!(object instanceof DetailTopViewPagerItemModel)) {
            result = notEqual;
         } else {
            if(!super.equals(object)) {
               result = notEqual;
            } else {
               DetailTopViewPagerItemModel other = (DetailTopViewPagerItemModel)object;
               // The info is compared by value with null-safe checks, and a mismatch returns false
               // at once.
               if(this.bookDetailViewPagerInfo != null) {
                  if(!this.bookDetailViewPagerInfo.equals(other.bookDetailViewPagerInfo)) {
                     result = notEqual;
                     return result;
                  }
               } else if(other.bookDetailViewPagerInfo != null) {
                  result = notEqual;
                  return result;
               }

               // Only null versus non-null matters here, so two different non-null callbacks still
               // count as equal.
               if(this.listenerSelect == null) {
                  if(other.listenerSelect != null) {
                     result = notEqual;
                     return result;
                  }
               } else if(other.listenerSelect == null) {
                  result = notEqual;
                  return result;
               }

               result = true;
            }
         }
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // The row always takes every span, for example 2 of 2 in a two-column grid.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      // This returns 0 rather than a layout id, so getDefaultLayout, which throws, is not called
      // here.
      return 0;
   }

   @Override
   public final int hashCode() {
      int superHash = super.hashCode();
      int value;
      if(this.bookDetailViewPagerInfo != null) {
         value = this.bookDetailViewPagerInfo.hashCode();
      } else {
         value = 0;
      }

      // Worked example with superHash 0, null info and listenerSelect set: result = 0, and the
      // return is (0 + 1) * 31 = 31. Without the listener it returns 0. The final multiply adds no
      // further term, and int overflow wraps.
      int result = (superHash * 28629151 + value) * 31;
      if(this.listenerSelect != null) {
         value = 1;
      } else {
         value = 0;
      }

      return (result + value) * 31;
   }

   @Override
   public final EpoxyModel hide() {
      super.hide();
      return this;
   }

   @Override
   public final EpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public final EpoxyModel layout(int layoutRes) {
      throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
   }

   @Override
   public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
   }

   @Override
   public final void onVisibilityStateChanged(int visibilityState, Object view) {
      super.onVisibilityStateChanged(visibilityState, view);
   }

   @Override
   public final EpoxyModel reset() {
      // Once setFields is cleared, addTo throws again until bookDetailViewPagerInfo is set.
      this.setFields.clear();
      this.bookDetailViewPagerInfo = null;
      this.listenerSelect = null;
      super.reset();
      return this;
   }

   @Override
   public final EpoxyModel show() {
      super.show();
      return this;
   }

   @Override
   public final EpoxyModel show(boolean visible) {
      super.show(visible);
      return this;
   }

   @Override
   public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   @Override
   public final String toString() {
      return "DetailTopViewPagerItemModel_{bookDetailViewPagerInfo_BookDetailViewPagerInfo=" + this.bookDetailViewPagerInfo + "}" + super.toString();
   }

   @Override
   public final void unbind(Object object) {
      DetailTopViewPagerItem item = (DetailTopViewPagerItem)object;
      super.unbind(item);
      // Both listeners are cleared here, but the info stays on the view until the next bind
      // replaces it.
      item.setListenerSelect(null);
      item.setListener(null);
   }

   @Override
   public final EpoxyModel id(Number... ids) {
      super.id(ids);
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
   public final void bind(Object object, EpoxyModel previouslyBoundModel) {
      DetailTopViewPagerItem item = (DetailTopViewPagerItem)object;
      // Any other model type, including null, gets the full bind, which also resets the other
      // listener.
      if(!(previouslyBoundModel instanceof DetailTopViewPagerItemModel)) {
         item.bookDetailViewPagerInfo = this.bookDetailViewPagerInfo;
         item.setListener(null);
         item.setListenerSelect(this.listenerSelect);
         return;
      }

      DetailTopViewPagerItemModel previous = (DetailTopViewPagerItemModel)previouslyBoundModel;
      // This is a null-safe comparison by value, so the view gets the new info only when it
      // differs.
      if(this.bookDetailViewPagerInfo != null ? !this.bookDetailViewPagerInfo.equals(previous.bookDetailViewPagerInfo) : previous.bookDetailViewPagerInfo != null) {
         item.bookDetailViewPagerInfo = this.bookDetailViewPagerInfo;
      }

      // The callback is pushed only when it switches between null and non-null.
      if((this.listenerSelect == null) != (previous.listenerSelect == null)) {
         item.setListenerSelect(this.listenerSelect);
      }
   }

   @Override
   public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
      super.id(key, otherKeys);
      return this;
   }

   @Override
   public final EpoxyModel id(CharSequence key, long id) {
      super.id(key, id);
      return this;
   }

    // The setters the detail page's builders call (DetailController).
    public final DetailTopViewPagerItemModel bookDetailViewPagerInfo(BookDetailViewPagerInfo bookDetailViewPagerInfo) { setFields.set(0); onMutation(); this.bookDetailViewPagerInfo = bookDetailViewPagerInfo; return this; }
    /**
     * Unlike the info setter, this leaves setFields alone, so the callback is optional and stays
     * null unless set.
     */
    public final DetailTopViewPagerItemModel listenerSelect(Function1<Integer, kotlin.Unit> listenerSelect) { onMutation(); this.listenerSelect = listenerSelect; return this; }
}
