/*
 * Describes one full-width list row that shows a coin balance and holds a get-coins callback. The
 * row is built in code as an ExchangeBalanceItem rather than inflated from a layout resource. The
 * chained setters store each value and report the change through onMutation. Epoxy then calls
 * handlePreBind, bind and handlePostBind in that order, so both properties reach the view before
 * the view's own bind() runs. equals and hashCode let Epoxy's diffing skip rows that have not
 * changed, and the two-argument bind uses the previous model to push only the properties that
 * differ.
 */
package app.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.rewards.epoxy.ExchangeBalanceItem;

    public final class ExchangeBalanceItemModel extends EpoxyModel<ExchangeBalanceItem>
    implements GeneratedModel<ExchangeBalanceItem> {
  /**
   * Passed to setBalance whenever the model is bound; reset sets it back to 0.
   */
  public int balance;
  /**
   * Compared only by whether it is null, in equals, hashCode and the diffing bind. Swapping one
   * non-null callback for another therefore does not count as a change.
   */
  public kotlin.jvm.functions.Function0 getCoinsListener;

  public ExchangeBalanceItemModel() {}

  /**
   * Returns the full span count so the row fills a whole grid line; in a 2-span grid it takes both
   * spans.
   */
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  /**
   * Runs after bind has set the balance and listener, so the view's bind() sees the new values. It
   * first throws if the model was altered during the bind call.
   */
  public void handlePostBind(ExchangeBalanceItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bind();
  }

  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ExchangeBalanceItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Every row built this way gets the same fixed string id, so two such rows in one controller
   * build would share an id.
   */
  public ExchangeBalanceItemModel exchangeBalanceItemId() {
    super.id("exchangeBalanceItem");
    return this;
  }

  @Override
  public ExchangeBalanceItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<ExchangeBalanceItem> id(CharSequence key, CharSequence[] otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<ExchangeBalanceItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<ExchangeBalanceItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<ExchangeBalanceItem> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EpoxyModel<ExchangeBalanceItem> id(Number[] ids) {
    super.id(ids);
    return this;
  }

  /**
   * Throws because the view comes from buildView; getDefaultLayout throws for the same reason.
   */
  @Override
  public EpoxyModel<ExchangeBalanceItem> layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel<ExchangeBalanceItem> spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public EpoxyModel<ExchangeBalanceItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<ExchangeBalanceItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<ExchangeBalanceItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public View buildView(ViewGroup parent) {
    // The view takes its context from the parent and is laid out full width and as tall as its
    // content.
    ExchangeBalanceItem v = new ExchangeBalanceItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(ExchangeBalanceItem object) {
    object.setGetCoinsListener(getCoinsListener);
    object.setBalance(balance);
  }

  @Override
  public void bind(ExchangeBalanceItem object, EpoxyModel<?> previousModel) {
    // A previous model of a different class gives nothing to compare against, so every property is
    // applied.
    if (!(previousModel instanceof ExchangeBalanceItemModel)) {
      bind(object);
      return;
    }

    ExchangeBalanceItemModel that = (ExchangeBalanceItemModel) previousModel;

    // The listener is reapplied only when it changes between null and non-null.
    if ((getCoinsListener == null) != (that.getCoinsListener == null)) {
      object.setGetCoinsListener(getCoinsListener);
    }
    // For example, an old balance of 120 and a new one of 150 leads to setBalance(150); equal
    // balances skip the call.
    if (balance != that.balance) {
      object.setBalance(balance);
    }
  }

  @Override
  public void unbind(ExchangeBalanceItem object) {
    // Clearing the callback keeps a recycled view from calling the old one; the balance is left on
    // the view.
    super.unbind(object);
    object.setGetCoinsListener(null);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;

    ExchangeBalanceItemModel that = (ExchangeBalanceItemModel) o;

    // Together with the listener's null check below, this matches the fields that hashCode mixes
    // in.
    if (balance != that.balance) return false;
    if ((getCoinsListener == null) != (that.getCoinsListener == null)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + balance;
    // For a base hash h, balance 5 and a listener set, the result is (28629151*h + 5)*31 + 1, with
    // int overflow wrapping.
    result = 31 * result + (getCoinsListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listener is left out of the text; only the balance is printed.
    return "ExchangeBalanceItemModel_{" +
        "balance_Int=" + balance +
        "}" + super.toString();
  }

  public void onVisibilityStateChanged(int visibilityState, ExchangeBalanceItem view) {
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ExchangeBalanceItem view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public EpoxyModel<ExchangeBalanceItem> reset() {
    balance = 0;
    getCoinsListener = null;
    super.reset();
    return this;
  }

    public final ExchangeBalanceItemModel balance(int balance) {
        // onMutation runs before the field changes, so a change made after the model was added to
        // a controller is reported first.
        onMutation();
        this.balance = balance;
        return this;
    }

    public final ExchangeBalanceItemModel getCoinsListener(kotlin.jvm.functions.Function0 getCoinsListener) {
        onMutation();
        this.getCoinsListener = getCoinsListener;
        return this;
    }
}
