/*
 * Describes a full-width banner row for an Epoxy list. It builds a HomeBannerItem in code, gives
 * it the banner list and two callbacks, and after binding asks the view to set up its banner. A
 * caller must fill banners through setBanners, which marks assignedBits, and may also set the
 * optional listeners before adding the model to a controller. addTo rejects the model if banners
 * was never set. Visibility events are forwarded to the view. equals and hashCode compare banners
 * by value and callbacks by null-ness, which decides what the partial bind touches.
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
import com.briveto.app.ui.home.HomeBoxedCallback;
import com.briveto.app.ui.home.HomeTripleCallback;
import com.briveto.app.ui.home.epoxy_models.HomeBannerItem;

import java.util.BitSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HomeBannerItemModel
    extends EpoxyModel<HomeBannerItem>
    implements com.airbnb.epoxy.GeneratedModel {
  /**
   * Only bit 1, for banners, is used: setBanners sets it, addTo requires it and reset clears it.
   */
  public final BitSet assignedBits = new BitSet(4);

  public List banners_List;

  public HomeBoxedCallback listener_HomeBoxedCallback = null;

  public HomeTripleCallback visibleChangeListener_HomeTripleCallback = null;

  public HomeBannerItemModel() {
  }

  @Override
  public void addTo(@NotNull EpoxyController controller) {
    // Registers first, then throws IllegalStateException if setBanners was never called. The
    // optional callbacks are not checked.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedBits.get(1)) {
      throw new IllegalStateException("A value is required for banners");
    }
  }

  @Override
  public void handlePostBind(Object obj, int position) {
    // setupBanner runs only after bind or the partial bind has assigned banners, so it works from
    // the current list.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    ((HomeBannerItem)obj).setupBanner();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public View buildView(@NonNull ViewGroup parent) {
    View view = new HomeBannerItem(parent.getContext());
    // Fills the parent's width and wraps the content's height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always returns the full span count, so the banner takes a whole row in a grid.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public void bind(@NonNull final HomeBannerItem object) {
    object.setVisibleChangeListener(visibleChangeListener_HomeTripleCallback);
    object.setListener(listener_HomeBoxedCallback);
    object.banners = banners_List;
  }

  @Override
  public void bind(@NonNull final HomeBannerItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof HomeBannerItemModel)) {
      bind(object);
      return;
    }
    HomeBannerItemModel that = (HomeBannerItemModel) previousModel;
    if ((visibleChangeListener_HomeTripleCallback == null) != (that.visibleChangeListener_HomeTripleCallback == null)) {
      object.setVisibleChangeListener(visibleChangeListener_HomeTripleCallback);
    }
    if ((listener_HomeBoxedCallback == null) != (that.listener_HomeBoxedCallback == null)) {
      object.setListener(listener_HomeBoxedCallback);
    }
    if (banners_List != null ? !banners_List.equals(that.banners_List) : that.banners_List != null) {
      object.banners = banners_List;
    }
  }

  @Override
  public void unbind(@NonNull HomeBannerItem object) {
    // Clears both callbacks but leaves banners on the view.
    super.unbind(object);
    object.setListener(null);
    object.setVisibleChangeListener(null);
  }


  /**
   * Rejects null with IllegalArgumentException. onMutation runs before the field changes, so the
   * base class can refuse edits to a model that was already added.
   */
  public HomeBannerItemModel setBanners(@NotNull List banners) {
    if (banners == null) {
      throw new IllegalArgumentException("banners cannot be null");
    }
    assignedBits.set(1);
    onMutation();
    this.banners_List = banners;
    return this;
  }

  public HomeBannerItemModel withId(String id) {
    super.id(id);
    return this;
  }

  /**
   * Optional: no bit is set, so leaving it null still passes addTo.
   */
  public HomeBannerItemModel setListener(
      @Nullable HomeBoxedCallback listener) {
    onMutation();
    this.listener_HomeBoxedCallback = listener;
    return this;
  }

  public HomeBannerItemModel withSpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public HomeBannerItemModel setVisibleChangeListener(
      @Nullable HomeTripleCallback visibleChangeListener) {
    onMutation();
    this.visibleChangeListener_HomeTripleCallback = visibleChangeListener;
    return this;
  }

  @Override
  public EpoxyModel<HomeBannerItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<HomeBannerItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<HomeBannerItem> id(@NotNull CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<HomeBannerItem> id(@NotNull CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public EpoxyModel<HomeBannerItem> id(@Nullable CharSequence key1,
      @NotNull CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<HomeBannerItem> id(@NotNull Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<HomeBannerItem> layout(@LayoutRes int arg0) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel<HomeBannerItem> spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public EpoxyModel<HomeBannerItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<HomeBannerItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<HomeBannerItem> hide() {
    super.hide();
    return this;
  }

  @NonNull
  @Override
  public EpoxyModel<HomeBannerItem> reset() {
    // Clears the bit and the fields before the base reset, so setBanners must be called again
    // before the model can be added.
    assignedBits.clear();
    banners_List = null;
    listener_HomeBoxedCallback = null;
    visibleChangeListener_HomeTripleCallback = null;
    super.reset();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, @NotNull HomeBannerItem object) {
    // Hands the raw state to the view before the base handler runs, leaving the view to decide
    // what each state means.
    object.dispatchVisibility(visibilityState);
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibilityTop, int visibilityBottom,
      @NotNull HomeBannerItem object) {
    object.logBindingState();
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibilityTop, visibilityBottom, object);
  }

  @Override
  public String toString() {
    // The realPosition_Int entry is the constant 0, as this model keeps no such field; callbacks
    // are left out.
    return "HomeBannerItemModel_{"
    + "realPosition_Int=" + 0
    + ", banners_List=" + banners_List
    + "}"
    + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HomeBannerItemModel)) return false;
    if (!super.equals(o)) return false;

    HomeBannerItemModel that = (HomeBannerItemModel) o;

    if (banners_List != null ? !banners_List.equals(that.banners_List) : that.banners_List != null) return false;
    if ((listener_HomeBoxedCallback == null) != (that.listener_HomeBoxedCallback == null)) return false;
    return (visibleChangeListener_HomeTripleCallback == null) == (that.visibleChangeListener_HomeTripleCallback == null);
  }

  @Override
  public int hashCode() {
    // Matches equals: the list's hash or 0, then 1 or 0 for each callback. The int arithmetic
    // wraps silently on overflow.
    int result = super.hashCode();
    result = 887503681 * result + (banners_List != null ? banners_List.hashCode() : 0);
    result = 31 * result + (listener_HomeBoxedCallback != null ? 1 : 0);
    result = 31 * result + (visibleChangeListener_HomeTripleCallback != null ? 1 : 0);
    return result;
  }
}
