/*
 * Describes a fixed list row inflated from the item_exchange_wait_more_layout resource, with no
 * properties of its own. Only the base model's settings, such as id, visibility and span override,
 * can vary between instances. Binding does nothing beyond Epoxy's checks that the model was not
 * changed after being added. equals and hashCode rest entirely on the base model, so diffing
 * treats two instances as the same row when that base state matches.
 */
package app.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.obvevel.app.R;

public final class ExchangeWaitMoreItemModel extends EpoxyModel<android.view.View>
    implements GeneratedModel<android.view.View> {
  public ExchangeWaitMoreItemModel() {
  }

  /**
   * Unlike the code-built rows, this one has no view bind() to call, because no values are pushed
   * to the view.
   */
  public void handlePostBind(android.view.View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, android.view.View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Every row made this way gets the same fixed string id, so one controller build should hold
   * only one of them to keep ids distinct.
   */
  public ExchangeWaitMoreItemModel exchangeWaitMoreItemId() {
    super.id("exchangeWaitMoreItem");
    return this;
  }

  @Override
  public ExchangeWaitMoreItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<android.view.View> id(CharSequence key, CharSequence[] otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<android.view.View> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<android.view.View> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<android.view.View> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EpoxyModel<android.view.View> id(Number[] ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<android.view.View> layout(int layoutRes) {
    // Here a layout can be set, unlike the models that build their views in code; otherwise
    // getDefaultLayout supplies the resource.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EpoxyModel<android.view.View> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public EpoxyModel<android.view.View> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<android.view.View> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<android.view.View> hide() {
    super.hide();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.item_exchange_wait_more_layout;
  }

  public void onVisibilityStateChanged(int visibilityState, android.view.View view) {
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, android.view.View view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void unbind(android.view.View object) {
    // There is nothing of this model's own to clear.
    super.unbind(object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    // With no fields of its own, equality comes down to the class and the base model's state.
    if (!super.equals(o)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // With no fields to mix in, the result is just the scaled base hash; for example, a base hash
    // of 2 gives 1847042.
    return result;
  }

  @Override
  public String toString() {
    // The printed name omits the Model suffix that the class carries.
    return "ExchangeWaitMoreItem_{" +
        "}" + super.toString();
  }

  @Override
  public EpoxyModel<android.view.View> reset() {
    super.reset();
    return this;
  }
}
