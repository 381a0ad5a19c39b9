/*
 * Describes one full-width list row that shows a BenefitItem in a MissionReusedItem view built in
 * code, along with an optional callback taking that item. daily() must be called before addTo,
 * while dailyListener may be left unset. Binding writes the item straight into the view's daily
 * field and passes the callback through setDailyListener. handlePostBind then calls refresh so the
 * view renders from those values, and unbind removes the callback from the view. equals and
 * hashCode compare the item by value but the callback only by whether it is null, and the partial
 * bind follows the same rule.
 */
package app.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.rewards.epoxy.MissionReusedItem;

import java.util.BitSet;

import app.model.BenefitItem;

public final class MissionReusedItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Item shown by the row. The flag records that daily() was called, not that the value is
     * non-null, so an explicit null still passes addTo.
     */
    public BenefitItem daily;
    /**
     * Callback handed to the view; equality and rebinding look only at whether it is null.
     */
    public kotlin.jvm.functions.Function1 dailyListener_MissionControllerDispatcher;
    // Bit 0 marks that the daily item has been assigned
    public final BitSet setFlags = new BitSet(2);

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Rejects a model added without daily(), after the base registration calls have already
        // run.
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for daily");
        }
    }

    /**
     * Sets a string id but returns nothing, so it cannot be chained with the other setters.
     */
    public final void withStringId(String id) {
        super.id(id);
    }

    @Override
    public final void bind(Object object) {
        MissionReusedItem item = (MissionReusedItem) object;
        // The callback goes through a setter while the item is assigned straight to a field;
        // refresh in handlePostBind turns the field into visible content.
        item.setDailyListener(this.dailyListener_MissionControllerDispatcher);
        item.daily = this.daily;
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        MissionReusedItem item = (MissionReusedItem) object;
        if (!(previousModel instanceof MissionReusedItemModel)) {
            bind(item);
            return;
        }
        MissionReusedItemModel that = (MissionReusedItemModel) previousModel;
        kotlin.jvm.functions.Function1 missionControllerDispatcher = this.dailyListener_MissionControllerDispatcher;
        // The callback is passed again only when it changes between null and non-null. In this
        // partial path, a new non-null callback that replaces another non-null one leaves the view
        // with the callback it already holds.
        if ((missionControllerDispatcher == null) != (that.dailyListener_MissionControllerDispatcher == null)) {
            item.setDailyListener(missionControllerDispatcher);
        }
        BenefitItem benefitItem = this.daily;
        BenefitItem benefitItem2 = that.daily;
        // The item is compared with BenefitItem.equals. For example, new null against old non-null
        // assigns null, while two nulls leave the view's field untouched.
        if (benefitItem != null) {
            if (!benefitItem.equals(benefitItem2)) {
                item.daily = this.daily;
                return;
            }
            return;
        }
        if (benefitItem2 != null) {
            item.daily = this.daily;
        }
    }

    /**
     * Runs the base unbind first and then clears the callback, so a recycled view stops holding
     * this model's callback.
     */
    @Override
    public final void unbind(Object object) {
        MissionReusedItem item = (MissionReusedItem) object;
        super.unbind(item);
        item.setDailyListener((kotlin.jvm.functions.Function1) null);
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MissionReusedItemModel) || !super.equals(o)) {
            return false;
        }
        MissionReusedItemModel that = (MissionReusedItemModel) o;
        BenefitItem benefitItem = this.daily;
        BenefitItem benefitItem2 = that.daily;
        if (benefitItem != null) {
            if (!benefitItem.equals(benefitItem2)) {
                return false;
            }
        } else if (benefitItem2 != null) {
            return false;
        }
        // Matches the bind rule: two models that both have a callback are equal even when the
        // callbacks differ.
        if ((this.dailyListener_MissionControllerDispatcher == null) != (that.dailyListener_MissionControllerDispatcher == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        BenefitItem benefitItem = this.daily;
        // Adds the item's hash, or 0 for null, and then 1 or 0 for the callback, so the hash
        // agrees with the nullness-only comparison in equals.
        return ((result + (benefitItem != null ? benefitItem.hashCode() : 0)) * 31) + (this.dailyListener_MissionControllerDispatcher != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The callback is left out of the text; only the item and the base state are printed.
        StringBuilder sb = new StringBuilder();
        sb.append("MissionReusedItemModel_{");
        sb.append("daily_BenefitItem=");
        sb.append(this.daily);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final EpoxyModel reset() {
        // Clears the required-field flag, item and callback together, so a reused instance must
        // have daily() set again.
        this.setFlags.clear();
        this.daily = null;
        this.dailyListener_MissionControllerDispatcher = null;
        super.reset();
        return this;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Called after either bind path: it validates that the model is unchanged and then asks the
     * view to refresh.
     */
    @Override
    public final void handlePostBind(Object object, int position) {
        MissionReusedItem missionReusedItem = (MissionReusedItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        missionReusedItem.refresh();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Takes the full width of a grid row at any position.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionReusedItem) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (MissionReusedItem) view);
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        View view = new MissionReusedItem(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Sets the flag before onMutation and the assignment, so the flag alone proves that the call
     * happened.
     */
    public final MissionReusedItemModel daily(BenefitItem daily) {
        setFlags.set(0);
        onMutation();
        this.daily = daily;
        return this;
    }

    /**
     * Has no required flag; the callback stays null unless this is called, and unbind clears it
     * from the view anyway.
     */
    public final MissionReusedItemModel dailyListener(kotlin.jvm.functions.Function1<? super BenefitItem, kotlin.Unit> dailyListener) {
        onMutation();
        this.dailyListener_MissionControllerDispatcher = dailyListener;
        return this;
    }
}
