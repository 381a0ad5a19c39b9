/*
 * Builds a LoadMoreViewItem view in code and, as an Epoxy model, passes a single night flag to it.
 * addTo has no required attributes and only adds Epoxy's debug validation. bind(Object) always
 * calls setNight. bind(Object, EpoxyModel) calls it only when the flag differs from a previous
 * model of the same class. handlePostBind then calls updateColors on the view. reset puts the flag
 * back to false so the model can be reused.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.home.epoxy_models.LoadMoreViewItem;

public final class LoadMoreViewItemModel extends EpoxyModel implements GeneratedModel {
  /**
   * This class has no setter for the flag, so callers assign the field directly. Unlike the
   * setters in other models, that does not go through onMutation, so Epoxy's change validation
   * cannot see the write.
   */
  public boolean night_Boolean = false;

  @Override
  public void handlePostBind(Object o, int position) {
    LoadMoreViewItem view = (LoadMoreViewItem) o;
    // Throws if the model was mutated while it was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called after bind, so updateColors runs with the night flag already passed to the view.
    view.updateColors();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // No required attributes exist, so nothing is checked beyond the debug validation.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object o, int position) {
    LoadMoreViewItem view = (LoadMoreViewItem) o;
    // Throws if the model was changed between being added to the controller and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(Object o) {
    LoadMoreViewItem view = (LoadMoreViewItem) o;
    view.setNight(night_Boolean);
  }

  @Override
  public View buildView(ViewGroup parent) {
    LoadMoreViewItem view = new LoadMoreViewItem(parent.getContext());
    // Fills the parent's width and sizes its height to the content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  public LoadMoreViewItemModel withId(String key) {
    // Same as id(key) but returns this concrete type for chaining.
    super.id(key);
    return this;
  }

  public LoadMoreViewItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int heightVisible, int widthVisible, Object o) {
    // Only casts the view and delegates; this model adds no visibility handling of its own.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, heightVisible, widthVisible, (LoadMoreViewItem) o);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Object o) {
    super.onVisibilityStateChanged(visibilityState, (LoadMoreViewItem) o);
  }

  @Override
  public EpoxyModel reset() {
    night_Boolean = false;
    super.reset();
    return this;
  }

  @Override
  public void unbind(Object o) {
    // Nothing needs clearing here because this model puts no callbacks on the view.
    super.unbind((LoadMoreViewItem) o);
  }

  @Override
  public void bind(Object o, EpoxyModel previousModel) {
    LoadMoreViewItem view = (LoadMoreViewItem) o;
    // Without a previous model of this class the flag is always written. With one, setNight(true)
    // runs when the previous flag was false and this one is true. When both are true, there is no
    // call.
    if (!(previousModel instanceof LoadMoreViewItemModel)) {
      view.setNight(night_Boolean);
      return;
    }
    LoadMoreViewItemModel that_LoadMoreViewItemModel = (LoadMoreViewItemModel) previousModel;
    if (night_Boolean != that_LoadMoreViewItemModel.night_Boolean) {
      view.setNight(night_Boolean);
    }
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the full row, for example 4 of 4 spans.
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
    // The view comes from buildView, so a layout resource is rejected.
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
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public String toString() {
    return "LoadMoreViewItemModel_{" + "night_Boolean=" + night_Boolean + "}" + super.toString();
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
    if (!(o instanceof LoadMoreViewItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LoadMoreViewItemModel that_LoadMoreViewItemModel = (LoadMoreViewItemModel) o;
    // Only the base-class state and the night flag decide equality.
    return night_Boolean == that_LoadMoreViewItemModel.night_Boolean;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 is 31^5
    result = 28629151 * result + (night_Boolean ? 1 : 0);
    return result;
  }
}
