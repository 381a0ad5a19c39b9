/*
 * Describes one full-width MissionCheckInItem row for an Epoxy list, built in code. It carries a
 * CheckInGroup plus two optional callbacks, one taking the group for a check-in and one with no
 * argument for the rules. sign must be set before addTo. Binding copies the values to the view,
 * and afterwards handlePostBind calls bindSign so the view renders from the new sign. equals and
 * hashCode cover the sign by value and the callbacks only by nullness, which is all Epoxy's
 * diffing and change checks see.
 */
package app.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.rewards.epoxy.MissionCheckInItem;

import app.reward.CheckInGroup;

import java.util.BitSet;

public final class MissionCheckInItemModel extends EpoxyModel implements GeneratedModel {

    /**
     * Only bit 0 is used here: sign sets it, addTo requires it and reset clears it.
     */
    public final BitSet validationState = new BitSet(3);
    public CheckInGroup sign;
    public kotlin.jvm.functions.Function1 checkInListener = null;
    public kotlin.jvm.functions.Function0 checkRuleListener = null;

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final View buildView(ViewGroup parent) {
        MissionCheckInItem view = new MissionCheckInItem(parent.getContext());
        // Full parent width and content height; margin params let the parent apply margins.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object o, int i) {
        // Throws if the model's hash now differs from the one recorded when added, as after a
        // setter call between add and bind with debug validation on.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                i);
    }

    @Override
    public final void handlePostBind(Object o, int i) {
        MissionCheckInItem object = (MissionCheckInItem) o;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                i);
        // bindSign runs only after bind has copied the sign and both listeners to the view.
        object.bindSign();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after super.addTo has already added the model, so a missing sign is reported as
        // an exception from the add.
        if (!validationState.get(0)) {
            throw new IllegalStateException("A value is required for sign");
        }
    }

    public final MissionCheckInItemModel withMissionCheckInId() {
        // Fixed id shared by every model built this way.
        super.id("missionCheckIn");
        return this;
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        MissionCheckInItem object = (MissionCheckInItem) obj;
        // No previous model of this class, so all three values are copied.
        if (!(previousModel instanceof MissionCheckInItemModel)) {
            object.setCheckRuleListener(checkRuleListener);
            object.sign = sign;
            object.setCheckInListener(checkInListener);
            return;
        }
        MissionCheckInItemModel that = (MissionCheckInItemModel) (previousModel);
        // Listeners are diffed only by nullness; one non-null callback replacing another is not
        // copied to the view.
        if (!(((checkRuleListener == null) ? 1 : 0) == ((that.checkRuleListener == null) ? 1 : 0))) {
            object.setCheckRuleListener(checkRuleListener);
        }
        // The sign is reassigned only when equals says it changed; null on both sides counts as
        // unchanged.
        if ((sign != null ? !this.sign.equals(that.sign) : that.sign != null)) {
            object.sign = sign;
        }
        if (!(((checkInListener == null) ? 1 : 0) == ((that.checkInListener == null) ? 1 : 0))) {
            object.setCheckInListener(checkInListener);
        }
    }

    @Override
    public final void bind(Object obj) {
        MissionCheckInItem object = (MissionCheckInItem) obj;
        object.setCheckRuleListener(checkRuleListener);
        object.sign = sign;
        object.setCheckInListener(checkInListener);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (MissionCheckInItem) obj);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int offsetHeightPx, int offsetWidthPx, Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetHeightPx, offsetWidthPx, (MissionCheckInItem) obj);
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the full row: a 4-span grid gets 4.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void unbind(Object obj) {
        MissionCheckInItem object = (MissionCheckInItem) obj;
        super.unbind(object);
        // Both callbacks are removed from the view on release so a recycled view calls neither;
        // the sign on the view stays.
        object.setCheckInListener(null);
        object.setCheckRuleListener(null);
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
        String str = "MissionCheckInItemModel_{" +
                "sign_CheckInGroup=" +
                sign +
                "}" +
                super.toString();
        return str;
    }


    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MissionCheckInItemModel)) {
            return false;
        }
        // Base state such as the id must match before the sign and listener nullness are compared.
        if (!super.equals(o)) {
            return false;
        }
        MissionCheckInItemModel that = (MissionCheckInItemModel) o;
        if (sign != null ? !sign.equals(that.sign) : that.sign != null) {
            return false;
        }
        if (!(((checkInListener == null) ? 1 : 0) == ((that.checkInListener == null) ? 1 : 0))) {
            return false;
        }
        return ((checkRuleListener == null) ? 1 : 0) == ((that.checkRuleListener == null) ? 1 : 0);
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // Example: base hash 1, sign null, both listeners set gives (28629151 * 31 + 1) * 31 + 1 =
        // 27512614143, which wraps in int arithmetic to 1742810367.
        result = result + (sign != null ? sign.hashCode() : 0);
        result = 31 * result + (checkInListener != null ? 1 : 0);
        result = 31 * result + (checkRuleListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing bit 0 means a reset model must get sign again before addTo accepts it.
        validationState.clear();
        sign = null;
        this.checkInListener = null;
        this.checkRuleListener = null;
        super.reset();
        return this;
    }

    public final MissionCheckInItemModel sign(CheckInGroup sign) {
        // Marks the sign as supplied even if null; addTo only checks that this setter ran.
        validationState.set(0);
        onMutation();
        this.sign = sign;
        return this;
    }

    public final MissionCheckInItemModel checkInListener(kotlin.jvm.functions.Function1<? super CheckInGroup, kotlin.Unit> checkInListener) {
        // Called before the assignment so Epoxy's debug validation can reject changing a model
        // that is already added.
        onMutation();
        this.checkInListener = checkInListener;
        return this;
    }

    public final MissionCheckInItemModel checkRuleListener(kotlin.jvm.functions.Function0 checkRuleListener) {
        onMutation();
        this.checkRuleListener = checkRuleListener;
        return this;
    }
}
