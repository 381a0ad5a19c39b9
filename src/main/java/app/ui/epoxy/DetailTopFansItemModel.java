/*
 * Describes one full-width list row that shows a DetailTopFansItem view. The model holds a
 * required RewardTopThree value and two optional no-argument callbacks, and hands them to the view
 * when Epoxy binds it. The chainable setters call onMutation and mark the required value in
 * setFields, and addTo rejects the model if that value was never set. When the row is rebound
 * against an earlier model of this type, only the changed properties are pushed, and
 * handlePostBind then asks the view to bind itself from them. equals and hashCode compare the data
 * by value but the callbacks only by whether they are present.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function0;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTopFansItem;

import java.util.BitSet;

import app.model.RewardTopThree;

public final class DetailTopFansItemModel extends EpoxyModel implements GeneratedModel {
   /**
    * Only bit 0 is used. topThree sets it, addTo checks it and reset clears it.
    */
   public final BitSet setFields;
   public RewardTopThree rewardTopThree;
   /**
    * Both callbacks are compared in equals and hashCode only by being null or not. Swapping one
    * non-null callback for another therefore leaves the model equal to before.
    */
   public Function0 listenerSendGift;
   public Function0 listenerLookTopFans;

   public DetailTopFansItemModel() {
      this.setFields = new BitSet(3);
      this.listenerSendGift = null;
      this.listenerLookTopFans = null;
   }

   // Runs after the properties have been bound to the view.
   @Override
   public final void handlePostBind(Object object, int position) {
      DetailTopFansItem item = (DetailTopFansItem)object;
      // Epoxy rejects the bind if the model's state differs from when it was added to the
      // controller, such as a setter running during bind.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // This runs last, so the view builds its content from the listeners and rewardTopThree that
      // bind has already stored on it.
      item.bind();
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // The check runs after the model has already been added, so a missing topThree call still
      // surfaces as an IllegalStateException out of this addTo.
      if(!this.setFields.get(0)) {
         throw new IllegalStateException("A value is required for rewardTopThree");
      }
   }

   // Runs before the properties are bound to the view.
   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void bind(Object object) {
      // Every property is set here whatever was there before. The diffing bind below falls back to
      // the same steps when it has no comparable previous model.
      DetailTopFansItem item = (DetailTopFansItem)object;
      item.setListenerSendGift(this.listenerSendGift);
      item.setListenerLookTopFans(this.listenerLookTopFans);
      item.rewardTopThree = this.rewardTopThree;
   }

   @Override
   public final View buildView(ViewGroup parent) {
      // The width fills the parent and the height wraps the content. No layout resource is
      // involved, which is why getDefaultLayout and layout throw.
      View view = new DetailTopFansItem(parent.getContext());
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return view;
   }

   public final DetailTopFansItemModel withDefaultId() {
      // One fixed key is used, so every model given this default gets the same id.
      super.id("detailTopFansItem");
      return this;
   }

   public final DetailTopFansItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   @Override
   public final boolean equals(Object object) {
      boolean notEqual = false;
      boolean result = notEqual;
      if(object != this) {
         if(!(object instanceof DetailTopFansItemModel)) {
            result = notEqual;
         } else {
            if(!super.equals(object)) {
               result = notEqual;
            } else {
               DetailTopFansItemModel other = (DetailTopFansItemModel)object;
               // rewardTopThree is compared by value with null-safe checks, and a mismatch returns
               // false at once.
               if(this.rewardTopThree != null) {
                  if(!this.rewardTopThree.equals(other.rewardTopThree)) {
                     result = notEqual;
                     return result;
                  }
               } else if(other.rewardTopThree != null) {
                  result = notEqual;
                  return result;
               }

               // Any break out of this block lands on result = false. Each callback is checked
               // only for null versus non-null, never for identity.
               listenerMismatch: {
                  if(this.listenerSendGift == null) {
                     if(other.listenerSendGift != null) {
                        break listenerMismatch;
                     }
                  } else if(other.listenerSendGift == null) {
                     break listenerMismatch;
                  }

                  if(this.listenerLookTopFans == null) {
                     if(other.listenerLookTopFans != null) {
                        break listenerMismatch;
                     }
                  } else if(other.listenerLookTopFans == null) {
                     break listenerMismatch;
                  }

                  result = true;
                  return result;
               }

               result = false;
            }
         }
      } else {
         // The same instance is equal without any field checks.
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
      // The row always spans the whole grid row, for example 3 of 3 spans in a three-column grid.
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
      int result;
      int partial;
      if(this.rewardTopThree != null) {
         value = this.rewardTopThree.hashCode();
      } else {
         value = 0;
      }

      // Worked example with superHash 0, null rewardTopThree and only listenerSendGift set: result
      // = (0 + 0) * 31 = 0, partial = 0 + 1 = 1, and the return is 1 * 31 + 0 = 31. With both
      // listeners set it is 32. Int overflow wraps silently.
      result = (superHash * 28629151 + value) * 31;
      // Each listener adds only 1 or 0, which matches how equals treats it, so equal models hash
      // alike.
      if(this.listenerSendGift != null) {
         value = 1;
      } else {
         value = 0;
      }

      partial = result + value;
      if(this.listenerLookTopFans != null) {
         value = 1;
      } else {
         value = 0;
      }

      return partial * 31 + value;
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
      // Once setFields is cleared, addTo throws again until topThree is called.
      this.setFields.clear();
      this.rewardTopThree = null;
      this.listenerSendGift = null;
      this.listenerLookTopFans = null;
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
      return "DetailTopFansItemModel_{rewardTopThree_RewardTopThree=" + this.rewardTopThree + "}" + super.toString();
   }

   @Override
   public final void unbind(Object object) {
      DetailTopFansItem item = (DetailTopFansItem)object;
      // Only the callbacks are cleared here. rewardTopThree stays on the view until the next bind
      // overwrites it.
      super.unbind(item);
      item.setListenerSendGift(null);
      item.setListenerLookTopFans(null);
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
      DetailTopFansItem item = (DetailTopFansItem)object;
      // Any other model type, including null, gets a full bind of all three properties.
      if(!(previouslyBoundModel instanceof DetailTopFansItemModel)) {
         item.setListenerSendGift(this.listenerSendGift);
         item.setListenerLookTopFans(this.listenerLookTopFans);
         item.rewardTopThree = this.rewardTopThree;
         return;
      }

      DetailTopFansItemModel previous = (DetailTopFansItemModel)previouslyBoundModel;
      // A callback is pushed only when it switches between null and non-null. A different non-null
      // callback replacing the old one is not pushed on this path.
      if((this.listenerSendGift == null) != (previous.listenerSendGift == null)) {
         item.setListenerSendGift(this.listenerSendGift);
      }

      if((this.listenerLookTopFans == null) != (previous.listenerLookTopFans == null)) {
         item.setListenerLookTopFans(this.listenerLookTopFans);
      }

      // This is a null-safe comparison by value, and the view receives the new rewardTopThree only
      // when it differs.
      if(this.rewardTopThree != null ? !this.rewardTopThree.equals(previous.rewardTopThree) : previous.rewardTopThree != null) {
         item.rewardTopThree = this.rewardTopThree;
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
    public final DetailTopFansItemModel topThree(RewardTopThree topThree) { setFields.set(0); onMutation(); this.rewardTopThree = topThree; return this; }
    /**
     * Unlike topThree, these two setters leave setFields alone, so both callbacks are optional and
     * stay null unless set.
     */
    public final DetailTopFansItemModel listenerSendGift(Function0<kotlin.Unit> listenerSendGift) { onMutation(); this.listenerSendGift = listenerSendGift; return this; }
    public final DetailTopFansItemModel listenerLookTopFans(Function0<kotlin.Unit> listenerLookTopFans) { onMutation(); this.listenerLookTopFans = listenerLookTopFans; return this; }
}
