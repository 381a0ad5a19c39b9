/*
 * Describes a "load more failed" row for an Epoxy list, whose only state is a night flag that is
 * pushed onto a LoadMoreFailedItem view built in code. The full bind always sets the flag, while
 * the diffing bind sets it only when it differs from the previously bound model. After either
 * bind, handlePostBind has the view update its colors, so the colors follow the flag that was just
 * set.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.home.epoxy_models.LoadMoreFailedItem;

public final class LoadMoreFailedItemModel extends EpoxyModel implements GeneratedModel {
   /**
    * Defaults to false and is restored to false by reset. It is the only value compared in equals
    * and hashed in hashCode besides the superclass state.
    */
   public boolean night;

   public LoadMoreFailedItemModel() {
      super();
      this.night = false;
   }

   // Runs after the view has been bound.
   @Override
   public final void handlePostBind(Object object, int position) {
      LoadMoreFailedItem item = (LoadMoreFailedItem)object;
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // Runs after bind has called setNight, so updateColors sees the current flag.
      item.updateColors();
   }

   @Override
   public final void addTo(EpoxyController controller) {
      // No attribute is required, so the model is accepted without any setter having been called.
      super.addTo(controller);
      this.addWithDebugValidation(controller);
   }

   // Runs before the view is bound.
   @Override
   public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
      LoadMoreFailedItem item = (LoadMoreFailedItem)object;
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void bind(Object object) {
      ((LoadMoreFailedItem)object).setNight(this.night);
   }

   @Override
   public final View buildView(ViewGroup parent) {
      // The view fills the parent's width and wraps its content height. No layout resource is
      // involved, so getDefaultLayout and layout throw.
      LoadMoreFailedItem view = new LoadMoreFailedItem(parent.getContext());
      ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      view.setLayoutParams(layoutParams);
      return view;
   }

   public final LoadMoreFailedItemModel withId(String id) {
      super.id(id);
      return this;
   }

   public final LoadMoreFailedItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof LoadMoreFailedItemModel)) {
         return false;
      } else if (!super.equals(other)) {
         return false;
      } else {
         return this.night == ((LoadMoreFailedItemModel)other).night;
      }
   }

   @Override
   public final int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Takes the whole row in a grid layout.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      // Returns 0 directly because getDefaultLayout would throw.
      return 0;
   }

   @Override
   public final int hashCode() {
      // 28629151 is 31^5. For example, superHash 3 with night true gives 3 * 28629151 + 1 =
      // 85887454.
      return super.hashCode() * 28629151 + (this.night ? 1 : 0);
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
   public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (LoadMoreFailedItem)object);
   }

   @Override
   public final void onVisibilityStateChanged(int visibilityState, Object object) {
      super.onVisibilityStateChanged(visibilityState, (LoadMoreFailedItem)object);
   }

   @Override
   public final EpoxyModel reset() {
      this.night = false;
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
      builder.append("LoadMoreFailedItemModel_{night_Boolean=");
      builder.append(this.night);
      builder.append("}");
      builder.append(super.toString());
      return builder.toString();
   }

   @Override
   public final void unbind(Object object) {
      super.unbind((LoadMoreFailedItem)object);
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
      LoadMoreFailedItem item = (LoadMoreFailedItem)object;
      // A null or different-typed previous model fails instanceof, so the flag is always set.
      // Otherwise, setNight is called only when the flag changed.
      if (!(previouslyBound instanceof LoadMoreFailedItemModel)) {
         item.setNight(this.night);
      } else {
         LoadMoreFailedItemModel previous = (LoadMoreFailedItemModel)previouslyBound;
         boolean night = this.night;
         if (night != previous.night) {
            item.setNight(night);
         }

      }
   }
}
