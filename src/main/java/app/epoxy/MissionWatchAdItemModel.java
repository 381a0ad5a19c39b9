/*
 * Describes one list row that shows an AdsItem in a MissionWatchAdItem view built in code. Callers
 * must call ad() before addTo, or addTo throws. Binding assigns the item straight to the view's ad
 * field, and the partial bind does this only when the item differs from the previous model's.
 * handlePostBind then calls refresh, so the view renders from the field. Unlike the other
 * programmatic rows, the view wraps its content in both directions while still claiming the full
 * span in a grid.
 */
package app.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.rewards.epoxy.MissionWatchAdItem;

import java.util.BitSet;

import app.reward.AdsItem;

public final class MissionWatchAdItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Item shown by the row. It may be an explicit null, because the flag records the call to ad()
     * and not a non-null value.
     */
    public AdsItem ad;
    // Bit 0 marks that the ad has been assigned
    public final BitSet setFlags = new BitSet(1);

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Rejects a model added without ad(), after the base registration and debug validation
        // have run.
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for ad");
        }
    }

    /**
     * Sets a string id and returns nothing, so it cannot sit inside a setter chain.
     */
    public final void withStringId(String id) {
        super.id(id);
    }

    /**
     * Writes only the field; the visible update comes from refresh in handlePostBind.
     */
    @Override
    public final void bind(Object object) {
        ((MissionWatchAdItem) object).ad = this.ad;
    }

    /**
     * With a previous model of another type it does a full bind; otherwise the field is reassigned
     * only when the items differ by AdsItem.equals.
     */
    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        MissionWatchAdItem item = (MissionWatchAdItem) object;
        if (!(previousModel instanceof MissionWatchAdItemModel)) {
            bind(item);
            return;
        }
        MissionWatchAdItemModel that = (MissionWatchAdItemModel) previousModel;
        AdsItem adsItem = this.ad;
        AdsItem adsItem2 = that.ad;
        if (adsItem != null) {
            if (!adsItem.equals(adsItem2)) {
                item.ad = this.ad;
                return;
            }
            return;
        }
        // Covers a change from an item to null, which clears the view's field; two nulls leave it
        // untouched.
        if (adsItem2 != null) {
            item.ad = this.ad;
        }
    }

    /**
     * There is no callback, so the base unbind is all that runs.
     */
    @Override
    public final void unbind(Object object) {
        super.unbind((MissionWatchAdItem) object);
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
        // Checks the base state, such as the id, before comparing the item.
        if (!(o instanceof MissionWatchAdItemModel) || !super.equals(o)) {
            return false;
        }
        MissionWatchAdItemModel that = (MissionWatchAdItemModel) o;
        AdsItem adsItem = this.ad;
        AdsItem adsItem2 = that.ad;
        if (adsItem != null) {
            if (!adsItem.equals(adsItem2)) {
                return false;
            }
        } else if (adsItem2 != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The base hash times a constant plus the item's hash, with null adding 0, so this agrees
        // with equals treating two null items as equal.
        int result = super.hashCode() * 28629151;
        AdsItem adsItem = this.ad;
        return result + (adsItem != null ? adsItem.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MissionWatchAdItemModel_{");
        sb.append("ad_AdsItem=");
        sb.append(this.ad);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final EpoxyModel reset() {
        // Clears the required flag with the item, so a reused instance must have ad() set again
        // before addTo.
        this.setFlags.clear();
        this.ad = null;
        super.reset();
        return this;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Runs after either bind path: it validates that the model is unchanged and then refreshes the
     * view from its ad field.
     */
    @Override
    public final void handlePostBind(Object object, int position) {
        MissionWatchAdItem missionWatchAdItem = (MissionWatchAdItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        missionWatchAdItem.refresh();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Claims every column of a grid even though the view itself wraps its content.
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
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionWatchAdItem) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (MissionWatchAdItem) view);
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
        View view = new MissionWatchAdItem(viewGroup.getContext());
        // -2 is the platform's WRAP_CONTENT, so both width and height wrap, unlike the
        // MATCH_PARENT width of the other programmatic rows.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    /**
     * Sets the required flag before onMutation and the assignment, then returns the model for
     * chaining.
     */
    public final MissionWatchAdItemModel ad(AdsItem ad) {
        setFlags.set(0);
        onMutation();
        this.ad = ad;
        return this;
    }
}
