/*
 * Describes one full-width MissionBalanceItem row for an Epoxy list. It builds the view in code
 * and carries a MissionHeader and an optional exchange callback, which it pushes onto the view
 * when bound. Callers set values through headerData and exchangeListener before adding the model
 * to a controller, and addTo throws if headerData was never called. Epoxy calls handlePreBind,
 * then one of the bind methods, then handlePostBind, so the view's bind() always sees the fields
 * already copied. equals and hashCode drive Epoxy's diffing and its check that an added model is
 * not changed.
 */
package app.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.rewards.epoxy.MissionBalanceItem;

import app.reward.MissionHeader;

import java.util.BitSet;

public final class MissionBalanceItemModel extends EpoxyModel implements GeneratedModel {

    /**
     * Bit 0 records that headerData was called and is checked in addTo; reset clears it.
     */
    public final BitSet validationState = new BitSet(2);
    public MissionHeader data;
    public kotlin.jvm.functions.Function0 exchangeListener = null;

    /**
     * The view comes from buildView, not from a layout resource, so asking for a layout id fails.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final View buildView(ViewGroup parent) {
        MissionBalanceItem view = new MissionBalanceItem(parent.getContext());
        // Margin params let the parent apply margins; width fills the parent and height wraps the
        // content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object o, int i) {
        // With Epoxy's debug validation on, this compares the current hashCode with the one
        // recorded by addWithDebugValidation, so a setter call after adding makes binding throw.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                i);
    }

    @Override
    public final void handlePostBind(Object o, int i) {
        MissionBalanceItem object = (MissionBalanceItem) o;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                i);
        // Runs after bind has copied data and the listener, so the view renders from this model's
        // values.
        object.bind();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The model is already added by super.addTo, so the bit 0 check below surfaces as an
        // exception from the caller's add.
        addWithDebugValidation(controller);
        if (!validationState.get(0)) {
            throw new IllegalStateException("A value is required for data");
        }
    }

    public final MissionBalanceItemModel withHeaderBalanceId() {
        // Every model built this way shares this fixed id, which Epoxy uses to match the row
        // across rebuilds.
        super.id("headerBalance");
        return this;
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        MissionBalanceItem object = (MissionBalanceItem) obj;
        // With no previous model of this class to diff against, every field is copied to the view.
        if (!(previousModel instanceof MissionBalanceItemModel)) {
            object.data = data;
            object.setExchangeListener(exchangeListener);
            return;
        }
        MissionBalanceItemModel that = (MissionBalanceItemModel) (previousModel);
        // Data is compared with equals and reassigned only when it differs; two nulls count as
        // equal.
        if ((data != null ? !this.data.equals(that.data) : that.data != null)) {
            object.data = data;
        }
        // Listeners are compared only by nullness: a change from null to a callback or back is
        // applied, while one callback replacing another leaves the view's current one.
        if (!(((exchangeListener == null) ? 1 : 0) == ((that.exchangeListener == null) ? 1 : 0))) {
            object.setExchangeListener(exchangeListener);
        }
    }

    @Override
    public final void bind(Object obj) {
        MissionBalanceItem object = (MissionBalanceItem) obj;
        object.data = data;
        object.setExchangeListener(exchangeListener);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (MissionBalanceItem) obj);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int offsetHeightPx, int offsetWidthPx, Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetHeightPx, offsetWidthPx, (MissionBalanceItem) obj);
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always spans the whole grid width: with 3 spans this returns 3.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void unbind(Object obj) {
        MissionBalanceItem object = (MissionBalanceItem) obj;
        super.unbind(object);
        // Clears the view's callback on release so a recycled view holds no listener from this
        // model; the view's data is left as it is.
        object.setExchangeListener(null);
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public final EpoxyModel id(Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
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
    public final String toString() {
        String str = "MissionBalanceItemModel_{" +
                "data_MissionHeaderData=" +
                data +
                "}" +
                super.toString();
        return str;
    }


    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MissionBalanceItemModel)) {
            return false;
        }
        // super.equals compares base model state such as the id before the fields here are
        // checked.
        if (!super.equals(o)) {
            return false;
        }
        MissionBalanceItemModel that = (MissionBalanceItemModel) o;
        if (data != null ? !data.equals(that.data) : that.data != null) {
            return false;
        }
        return ((exchangeListener == null) ? 1 : 0) == ((that.exchangeListener == null) ? 1 : 0);
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // Example: with base hash 1, data null and a listener set, result is 28629151, then 31 *
        // 28629151 + 1 = 887503682; the listener adds only 0 or 1, matching equals.
        result = result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (exchangeListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final EpoxyModel reset() {
        validationState.clear();
        data = null;
        this.exchangeListener = null;
        super.reset();
        return this;
    }

    public final MissionBalanceItemModel headerData(MissionHeader headerData) {
        // Marks data as supplied even when headerData is null; addTo checks only that this setter
        // ran.
        validationState.set(0);
        onMutation();
        this.data = headerData;
        return this;
    }

    public final MissionBalanceItemModel exchangeListener(kotlin.jvm.functions.Function0 exchangeListener) {
        // onMutation runs before the field changes so Epoxy's debug validation can reject changing
        // a model already added.
        onMutation();
        this.exchangeListener = exchangeListener;
        return this;
    }
}
