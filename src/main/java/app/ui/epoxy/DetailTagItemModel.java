/*
 * Describes one tag row in an Epoxy list and drives a DetailTagItem view built in code rather than
 * from a layout. The tag and tap-callback setters call onMutation and record in a bitset that the
 * tag was set, and addTo refuses a model whose tag was never set. Binding pushes the listener and
 * the tag into the view. When a previous model is given, only the parts that differ are pushed,
 * using the same comparison as equals and hashCode. After each bind the view's click handling is
 * wired by bindListeners.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTagItem;

import java.util.BitSet;

import kotlin.Unit;

public final class DetailTagItemModel extends EpoxyModel implements GeneratedModel {

  /**
   * Bit 0 means tag(...) has been called, even with null, so an explicit null tag passes the check
   * in addTo; reset clears it.
   */
  public final BitSet tagAssigned = new BitSet(2);

  @Nullable
  public String tag;

  /**
   * Compared with other models only by whether it is set, never by identity.
   */
  @Nullable
  public Function1<? super String, Unit> listener = null;

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    // The required-value check runs on every add, so a model built without calling tag(...) throws
    // here when the controller builds.
    if (!tagAssigned.get(0)) {
      throw new IllegalStateException("A value is required for tag");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // Both dimensions wrap content, so a tag takes only the width of its text, unlike the title
    // row, which matches the parent's width.
    DetailTagItem v = new DetailTagItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
        ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final void bind(Object object) {
    DetailTagItem item = (DetailTagItem) object;
    item.setListener(listener);
    item.bindTag(tag);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    DetailTagItem item = (DetailTagItem) object;
    // A missing previous model or one of another type gets a full bind, the same as bind(Object).
    if (!(previousModel instanceof DetailTagItemModel)) {
      item.setListener(listener);
      item.bindTag(tag);
      return;
    }
    DetailTagItemModel that = (DetailTagItemModel) previousModel;

    // The listener is pushed only when it goes from set to unset or back; a new non-null listener
    // replacing an old one is not pushed here, which matches equals.
    if ((listener == null) != (that.listener == null)) {
      item.setListener(listener);
    }
    // Null-safe string comparison: "a" against "a" skips the rebind, and null against "x" or "x"
    // against "y" rebinds.
    if ((tag != null) ? !tag.equals(that.tag) : that.tag != null) {
      item.bindTag(tag);
    }
  }

  @Override
  public final int getDefaultLayout() {
    // Views come from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final void unbind(Object object) {
    DetailTagItem item = (DetailTagItem) object;
    super.unbind(item);
    // Clearing the listener keeps a recycled view from running this model's callback.
    item.setListener(null);
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always fills the full span count: with a grid of 3 spans it returns 3.
    return totalSpanCount;
  }

  /** The tag shown; required (bit 0). */
  public final DetailTagItemModel tag(String tag) {
    // onMutation runs before the field changes, so Epoxy can reject edits to a model that has
    // already been added to a controller.
    tagAssigned.set(0);
    onMutation();
    this.tag = tag;
    return this;
  }

  /** Called with the tag when it is tapped. */
  public final DetailTagItemModel listener(@Nullable Function1<? super String, Unit> listener) {
    // No bitset entry is kept for the listener, so leaving it null is allowed.
    onMutation();
    this.listener = listener;
    return this;
  }

  /**
   * Typed form of id(CharSequence) that returns this class for chaining.
   */
  public final DetailTagItemModel withId(String id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DetailTagItemModel) || !super.equals(o)) {
      return false;
    }
    DetailTagItemModel that = (DetailTagItemModel) o;
    if ((tag != null) ? !tag.equals(that.tag) : that.tag != null) {
      return false;
    }
    // The listener only counts by whether it is set.
    return (listener == null) == (that.listener == null);
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    // Mixes the base hash, the tag's hash (0 when null) and 1 or 0 for whether a listener is set,
    // so models that are equal give equal hashes.
    return (result + (tag != null ? tag.hashCode() : 0)) * 31 + (listener != null ? 1 : 0);
  }

  @Override
  public final void handlePostBind(Object object, int position) {
    DetailTagItem item = (DetailTagItem) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // The view wires its click handling only after the state check passes, once the tag and
    // listener are already set.
    item.bindListeners();
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // Throws if the model was changed after it was added and before it was bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object object) {
    super.onVisibilityStateChanged(visibilityState, (DetailTagItem) object);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (DetailTagItem) object);
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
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
  public final EpoxyModel id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final EpoxyModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public final EpoxyModel layout(@LayoutRes int layoutRes) {
    // Layouts are refused for the same reason getDefaultLayout throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public final EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public final EpoxyModel reset() {
    // Clears the assigned bit along with both fields, so a reused model must have tag(...) called
    // again before addTo accepts it.
    this.tagAssigned.clear();
    tag = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public final String toString() {
    // Shows only the tag, then the base model's string.
    return "DetailTagItemModel_{"
        + "tag_String=" + tag
        + "}"
        + super.toString();
  }
}
