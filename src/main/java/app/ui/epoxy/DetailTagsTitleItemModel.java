/*
 * Describes a header row with no data of its own that Epoxy inflates from the
 * book_detail_item_tags_title layout. With no fields, equals and hashCode reduce to the base
 * model's state, so two instances differ only by id or visibility. defaultId gives every instance
 * the same fixed id. The id, layout, show, hide and span overrides only forward to the base class
 * and return this for chaining.
 */
package app.ui.epoxy;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.obvevel.app.R;

public final class DetailTagsTitleItemModel extends EpoxyModel implements GeneratedModel {

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // No required fields exist, so adding needs only the debug validation.
    addWithDebugValidation(epoxyController);
  }

  @LayoutRes
  @Override
  public final int getDefaultLayout() {
    // Unlike the programmatic models, this row is inflated, so the layout resource is its real
    // source.
    return R.layout.book_detail_item_tags_title;
  }

  @Override
  public final void unbind(Object object) {
    super.unbind((View) object);
  }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public final void handlePostBind(Object object, int position) {
    // The same state check the other models make, here with no fields of their own to guard.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Type check first, so a model of another class never reaches the base comparison.
    if (!(o instanceof DetailTagsTitleItemModel)) {
      return false;
    }
    // Everything else that decides equality lives in the base model, such as the id.
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Scales the base hash because there are no fields to fold in.
    return super.hashCode() * 923521;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object object) {
    super.onVisibilityStateChanged(visibilityState, (View) object);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (View) object);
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

  public final DetailTagsTitleItemModel defaultId() {
    // A fixed string id keeps the header's identity the same across controller rebuilds; two
    // headers added in one build would share it.
    super.id("detailTagsTitleItem");
    return this;
  }

  @Override
  public final EpoxyModel layout(@LayoutRes int layoutRes) {
    // Accepted and stored, since this model is layout-based.
    super.layout(layoutRes);
    return this;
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
    // Nothing of its own to clear, so only the base state is reset.
    super.reset();
    return this;
  }

  @Override
  public final String toString() {
    // Empty braces, as there are no fields to show.
    return "DetailTagsTitleItem_{"
        + "}"
        + super.toString();
  }
}
