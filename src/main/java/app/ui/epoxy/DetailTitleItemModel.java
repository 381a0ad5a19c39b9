/*
 * Describes one title row in an Epoxy list, backed by a DetailTitleItem view created in code at
 * full parent width. The title setter marks the model as mutated and records in a bitset that the
 * title was set, and addTo rejects a model without it. Binding passes the title to the view, and
 * diff-binding skips that call when the previous model's title is equal. equals and hashCode use
 * the same title comparison.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTitleItem;

import java.util.BitSet;

public final class DetailTitleItemModel extends EpoxyModel implements GeneratedModel {

  /**
   * Bit 0 means title(...) has been called, even with null; addTo checks it and reset clears it.
   */
  public final BitSet titleAssigned = new BitSet(1);

  @Nullable
  public String title;

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    // A model added without calling title(...) throws here when the controller builds.
    if (!titleAssigned.get(0)) {
      throw new IllegalStateException("A value is required for title");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // The width matches the parent, so the title spans the row.
    DetailTitleItem v = new DetailTitleItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.MarginLayoutParams.MATCH_PARENT,
        ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * The full bind always pushes the title, null included.
   */
  @Override
  public final void bind(Object object) {
    ((DetailTitleItem) object).bind(title);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    DetailTitleItem item = (DetailTitleItem) object;
    // A missing previous model or one of another type falls back to a full bind.
    if (!(previousModel instanceof DetailTitleItemModel)) {
      item.bind(title);
      return;
    }
    DetailTitleItemModel that = (DetailTitleItemModel) previousModel;

    // Skips the call when titles are equal: "A" after "A" does nothing, and null after "A" rebinds
    // with null.
    if ((title != null) ? !title.equals(that.title) : that.title != null) {
      item.bind(title);
    }
  }

  @Override
  public final int getDefaultLayout() {
    // The view comes from buildView, so no layout exists.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row takes every span: 4 spans give 4.
    return totalSpanCount;
  }

  public final DetailTitleItemModel defaultId() {
    // A fixed id, so rebuilds keep this row's identity; a second title row added the same way
    // would collide.
    super.id("detailTitleItem 2");
    return this;
  }

  /**
   * Same as spanSizeOverride but returns this class for chaining.
   */
  public final DetailTitleItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DetailTitleItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailTitleItemModel that = (DetailTitleItemModel) o;
    // Null-safe title comparison, after the type and base checks.
    if ((title != null) ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    // Adds the title's hash, or 0 when null, to the scaled base hash, in line with equals.
    return result + (title != null ? title.hashCode() : 0);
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
    // Layouts are refused, as with getDefaultLayout.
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
    // Clears the assigned bit, so a reused model must set its title again before being added.
    this.titleAssigned.clear();
    title = null;
    super.reset();
    return this;
  }

  @Override
  public final String toString() {
    return "DetailTitleItemModel_{"
        + "title_String=" + title
        + "}"
        + super.toString();
  }

  @Override
  public final void unbind(Object object) {
    // Only the base unbind runs, since the view holds no callback.
    super.unbind((DetailTitleItem) object);
  }

  @Override
  public final void handlePostBind(Object object, int position) {
    // Throws if the model was changed while it was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
    // Throws if the model changed between being added and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object object) {
    super.onVisibilityStateChanged(visibilityState, (DetailTitleItem) object);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object object) {
    // Visibility events are forwarded unchanged, with the view cast to its real type.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (DetailTitleItem) object);
  }

    // The setters the detail page's builders call (DetailController).
    public final DetailTitleItemModel title(String title) { titleAssigned.set(0); onMutation(); this.title = title; return this; }
}
