/*
 * Describes one full-width exchange-mall row backed by an ExchangeData value, a balance and two
 * callbacks, drawn by an ExchangeMallSkuItem built in code. The exchangeMallSkuItem setter stores
 * the data and marks bit 1 of setFlags. addTo then refuses a model whose data was never given. On
 * binding, the properties are copied to the view before handlePostBind calls the view's bind().
 * When the previous model is of the same class, only values that differ are pushed again. equals
 * and hashCode use the same fields that bind compares, so diffing and rebinding agree.
 */
package app.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.rewards.epoxy.ExchangeMallSkuItem;

import java.util.BitSet;

import app.model.ExchangeData;

    public final class ExchangeMallSkuItemModel extends EpoxyModel<ExchangeMallSkuItem>
    implements GeneratedModel<ExchangeMallSkuItem> {
  /**
   * Bit 1 records that exchangeMallSkuItem was called, even if it was called with null; addTo
   * checks it and reset clears it.
   */
  public final BitSet setFlags = new BitSet(4);
  public int balance;
  /**
   * Stored straight into the view's daily field rather than through a setter, and compared with
   * ExchangeData.equals.
   */
  public ExchangeData dailyExchangeData;
  /**
   * Its setter accepts a function taking the ExchangeData; like readListener, it is compared only
   * by whether it is null.
   */
  public kotlin.jvm.functions.Function1 exchangeListener;
  public kotlin.jvm.functions.Function0 readListener;

  public ExchangeMallSkuItemModel() {
  }

  /**
   * Returns the full span count so the row spans the whole grid width, for example 3 of 3 spans.
   */
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  /**
   * The view's bind() runs only after bind has copied all four values onto it.
   */
  public void handlePostBind(ExchangeMallSkuItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bind();
  }

  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ExchangeMallSkuItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Behaves like id(CharSequence), accepting a String so each item can be keyed by its own id.
   */
  public ExchangeMallSkuItemModel withStringId(String id) {
    super.id(id);
    return this;
  }

  @Override
  public ExchangeMallSkuItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<ExchangeMallSkuItem> id(CharSequence key, CharSequence[] otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<ExchangeMallSkuItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<ExchangeMallSkuItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<ExchangeMallSkuItem> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EpoxyModel<ExchangeMallSkuItem> id(Number[] ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<ExchangeMallSkuItem> layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel<ExchangeMallSkuItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after the model has been passed to the controller, so a missing
    // exchangeMallSkuItem call shows up as an exception from addTo.
    if (!setFlags.get(1)) {
      throw new IllegalStateException("A value is required for daily");
    }
  }

  @Override
  public EpoxyModel<ExchangeMallSkuItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<ExchangeMallSkuItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<ExchangeMallSkuItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public View buildView(ViewGroup parent) {
    // Built from the parent's context, full width and as tall as its content.
    ExchangeMallSkuItem v = new ExchangeMallSkuItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(ExchangeMallSkuItem object) {
    object.setReadListener(readListener);
    // Only a field assignment; the value takes effect in the view's bind() called from
    // handlePostBind.
    object.daily = dailyExchangeData;
    object.setExchangeListener(exchangeListener);
    object.setBalance(balance);
  }

  @Override
  public void bind(ExchangeMallSkuItem object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof ExchangeMallSkuItemModel)) {
      bind(object);
      return;
    }

    ExchangeMallSkuItemModel that = (ExchangeMallSkuItemModel) previousModel;

    // Listeners are reapplied only when they change between null and non-null, matching how equals
    // compares them.
    if ((readListener == null) != (that.readListener == null)) {
      object.setReadListener(readListener);
    }
    // This is a null-safe comparison: both null counts as equal, and exactly one null counts as a
    // change.
    if (dailyExchangeData != null ? !dailyExchangeData.equals(that.dailyExchangeData)
        : that.dailyExchangeData != null) {
      object.daily = dailyExchangeData;
    }
    if ((exchangeListener == null) != (that.exchangeListener == null)) {
      object.setExchangeListener(exchangeListener);
    }
    if (balance != that.balance) {
      object.setBalance(balance);
    }
  }

  @Override
  public void unbind(ExchangeMallSkuItem object) {
    super.unbind(object);
    // Both callbacks are cleared so a recycled view cannot reach them; the data and the balance
    // stay on the view.
    object.setExchangeListener(null);
    object.setReadListener(null);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;

    ExchangeMallSkuItemModel that = (ExchangeMallSkuItemModel) o;

    if (balance != that.balance) return false;
    // Uses the same null-safe rule as the diffing bind.
    if (dailyExchangeData != null ? !dailyExchangeData.equals(that.dailyExchangeData)
        : that.dailyExchangeData != null) return false;
    if ((exchangeListener == null) != (that.exchangeListener == null)) return false;
    if ((readListener == null) != (that.readListener == null)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + balance;
    // Uses ExchangeData.hashCode, which keeps the hash consistent with the equals check on the
    // same field.
    result = 31 * result + (dailyExchangeData != null ? dailyExchangeData.hashCode() : 0);
    result = 31 * result + (exchangeListener != null ? 1 : 0);
    result = 31 * result + (readListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callbacks are left out; only the balance and the data are printed.
    return "ExchangeMallSkuItemModel_{" +
        "balance_Int=" + balance +
        ", daily_ExchangeData=" + dailyExchangeData +
        "}" + super.toString();
  }

  public void onVisibilityStateChanged(int visibilityState, ExchangeMallSkuItem view) {
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ExchangeMallSkuItem view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public EpoxyModel<ExchangeMallSkuItem> reset() {
    // Clearing the flags means exchangeMallSkuItem must be called again before the next addTo.
    setFlags.clear();
    balance = 0;
    dailyExchangeData = null;
    exchangeListener = null;
    readListener = null;
    super.reset();
    return this;
  }

    /**
     * The setter name differs from the field it fills; it marks bit 1 before storing the value.
     */
    public final ExchangeMallSkuItemModel exchangeMallSkuItem(ExchangeData exchangeMallSkuItem) {
        setFlags.set(1);
        onMutation();
        this.dailyExchangeData = exchangeMallSkuItem;
        return this;
    }

    public final ExchangeMallSkuItemModel balance(int balance) {
        onMutation();
        this.balance = balance;
        return this;
    }

    public final ExchangeMallSkuItemModel exchangeListener(kotlin.jvm.functions.Function1<? super ExchangeData, kotlin.Unit> exchangeListener) {
        onMutation();
        this.exchangeListener = exchangeListener;
        return this;
    }

    public final ExchangeMallSkuItemModel readListener(kotlin.jvm.functions.Function0 readListener) {
        onMutation();
        this.readListener = readListener;
        return this;
    }
}
