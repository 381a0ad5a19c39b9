/*
 * Describes one full-width MissionDailyItem row for an Epoxy list, built in code. It carries a
 * BenefitItem and an optional callback that takes a BenefitItem. Callers set the item with
 * benefit, which addTo requires, and may set dailyListener. On bind both are copied to the view,
 * and then handlePostBind calls refreshView so the view redraws from them. equals and hashCode
 * compare the item by value and the callback only by nullness.
 */
package app.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.rewards.epoxy.MissionDailyItem;

import app.model.BenefitItem;

import java.util.BitSet;

public final class MissionDailyItemModel extends EpoxyModel implements GeneratedModel {

    /**
     * Bit 0 records that benefit was called; addTo requires it and reset clears it.
     */
    public final BitSet validationState = new BitSet(2);
    public BenefitItem daily;
    /**
     * Null unless dailyListener is called; a null value is passed to the view unchanged.
     */
    public kotlin.jvm.functions.Function1 dailyListener = null;

    @Override
    public final int getDefaultLayout() {
        // No layout resource backs this view because buildView creates it, so a layout id cannot
        // be returned.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final View buildView(ViewGroup parent) {
        MissionDailyItem view = new MissionDailyItem(parent.getContext());
        // Full parent width, content height; margin params let the parent apply margins.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object o, int i) {
        // Throws when the hash differs from the one recorded at add time, as when benefit or
        // dailyListener is called after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                i);
    }

    @Override
    public final void handlePostBind(Object o, int i) {
        MissionDailyItem object = (MissionDailyItem) o;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                i);
        // refreshView runs after bind has set the item and listener on the view.
        object.refreshView();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after the model is already added, so a missing item throws from the caller's
        // add.
        if (!validationState.get(0)) {
            throw new IllegalStateException("A value is required for daily");
        }
    }

    /**
     * Unlike the other id setters this returns nothing, so it cannot be chained.
     */
    public final void withId(String key) {
        super.id(key);
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        MissionDailyItem object = (MissionDailyItem) obj;
        // With no previous model of this class both values are copied without diffing.
        if (!(previousModel instanceof MissionDailyItemModel)) {
            object.setDailyListener(dailyListener);
            object.daily = daily;
            return;
        }
        MissionDailyItemModel that = (MissionDailyItemModel) (previousModel);
        // Only a change between null and non-null reaches the view; one callback replacing another
        // is not copied.
        if (!(((dailyListener == null) ? 1 : 0) == ((that.dailyListener == null) ? 1 : 0))) {
            object.setDailyListener(dailyListener);
        }
        // The item is reassigned only when equals reports a change; two nulls count as equal.
        if ((daily != null ? !this.daily.equals(that.daily) : that.daily != null)) {
            object.daily = daily;
        }
    }

    @Override
    public final void bind(Object obj) {
        MissionDailyItem object = (MissionDailyItem) obj;
        object.setDailyListener(dailyListener);
        object.daily = daily;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (MissionDailyItem) obj);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int offsetHeightPx, int offsetWidthPx, Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetHeightPx, offsetWidthPx, (MissionDailyItem) obj);
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the whole row: with 3 spans this returns 3.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void unbind(Object obj) {
        MissionDailyItem object = (MissionDailyItem) obj;
        super.unbind(object);
        // Removes the callback on release so a recycled view cannot invoke this model's listener;
        // the item stays on the view.
        object.setDailyListener(null);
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
        String str = "MissionDailyItemModel_{" +
                "daily_BenefitItem=" +
                daily +
                "}" +
                super.toString();
        return str;
    }


    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MissionDailyItemModel)) {
            return false;
        }
        // Base model state such as the id is compared first.
        if (!super.equals(o)) {
            return false;
        }
        MissionDailyItemModel that = (MissionDailyItemModel) o;
        if (daily != null ? !daily.equals(that.daily) : that.daily != null) {
            return false;
        }
        // The listeners count as equal whenever both are null or both are set, whatever they do.
        return ((dailyListener == null) ? 1 : 0) == ((that.dailyListener == null) ? 1 : 0);
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // Example: base hash 2, daily null and no listener gives (2 * 28629151 + 0) * 31 + 0 =
        // 1775007362.
        result = result + (daily != null ? daily.hashCode() : 0);
        result = 31 * result + (dailyListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final EpoxyModel reset() {
        // After reset, benefit must be called again before addTo accepts the model.
        validationState.clear();
        daily = null;
        this.dailyListener = null;
        super.reset();
        return this;
    }

    public final MissionDailyItemModel benefit(BenefitItem benefit) {
        // Marks the item as supplied even when benefit is null; addTo only checks that this setter
        // ran.
        validationState.set(0);
        onMutation();
        this.daily = benefit;
        return this;
    }

    public final MissionDailyItemModel dailyListener(kotlin.jvm.functions.Function1<? super BenefitItem, kotlin.Unit> dailyListener) {
        // onMutation precedes the assignment so Epoxy's debug validation can refuse changes to a
        // model already added.
        onMutation();
        this.dailyListener = dailyListener;
        return this;
    }
}
