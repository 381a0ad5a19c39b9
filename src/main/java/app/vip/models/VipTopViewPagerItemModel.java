/*
 * Epoxy model that feeds a VipTopViewPagerItem created in code with a default selected index, a
 * recharge list and a selection listener, and fills a full grid row. bind copies all three into
 * the view and clears the view's other listener. handlePostBind then calls setupRecyclerView, so
 * setup sees the copied values. unbind clears both listeners on the recycled view. equals,
 * hashCode and partial rebinding compare the listener only by whether it is null.
 */
package app.vip.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.rewards.RewardsDispatcher;
import com.briveto.app.ui.vip.epoxy_models.VipTopViewPagerItem;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * A [com.airbnb.epoxy.EpoxyModel] for use with [VipTopViewPagerItem].
 */
public final class VipTopViewPagerItemModel
        extends EpoxyModel
        implements GeneratedModel {
    /**
     * Assigned-property bits. addTo requires bit 1, for rechargeList, and reset clears all of
     * them.
     */
    public final BitSet assignedFlags;

    /**
     * Passed to the view's setDefaultSelectIndex, and compared in equals and hashCode.
     */
    public int defaultSelectIndex;

    /**
     * Compared with ArrayList.equals, so element-wise equality, not identity, decides whether the
     * view receives the list again.
     */
    public ArrayList rechargeList;

    /**
     * Handed to the view as a Kotlin one-argument function. Only whether it is null matters to
     * equals, hashCode and partial bind.
     */
    public RewardsDispatcher selectListener;

    @Override
    public void handlePostBind(Object object, int position) {
        VipTopViewPagerItem vipTopViewPagerItem = (VipTopViewPagerItem) object;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind(...), so setup sees the index, list and listener that were just copied.
        vipTopViewPagerItem.setupRecyclerView();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        // The model has already been added at this point; if bit 1 is unset, IllegalStateException
        // propagates out of addTo.
        if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for rechargeList");
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        VipTopViewPagerItem vipTopViewPagerItem = (VipTopViewPagerItem) object;
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(Object object) {
        VipTopViewPagerItem vipTopViewPagerItem = (VipTopViewPagerItem) object;
        vipTopViewPagerItem.setDefaultSelectIndex(this.defaultSelectIndex);
        // Always clears the view's other listener, because this model supplies only the select
        // listener.
        vipTopViewPagerItem.setListener(null);
        vipTopViewPagerItem.rechargeList = this.rechargeList;
        vipTopViewPagerItem.setListenerSelect((kotlin.jvm.functions.Function1) this.selectListener);
    }

    @Override
    public View buildView(ViewGroup parent) {
        View view = new VipTopViewPagerItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public VipTopViewPagerItemModel withDefaultId() {
        // Every model built with this call shares this same string id.
        super.id("vipTopViewPagerItem");
        return this;
    }

    /**
     * Returns this class so setters can follow in a chain, unlike spanSizeOverride, which returns
     * EpoxyModel.
     */
    public VipTopViewPagerItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback override) {
        super.spanSizeOverride(override);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if (object != this) {
            if (object instanceof VipTopViewPagerItemModel && super.equals(object)) {
                VipTopViewPagerItemModel that = (VipTopViewPagerItemModel) object;
                if (this.defaultSelectIndex == that.defaultSelectIndex) {
                    ArrayList arrayList = this.rechargeList;
                    ArrayList arrayListObj = that.rechargeList;
                    if (arrayList != null ? !arrayList.equals(arrayListObj) : arrayListObj != null) {
                        return false;
                    }
                    // Counts the listener only by presence: two different non-null listeners
                    // compare equal, while null against non-null differs.
                    return (this.selectListener == null) == (that.selectListener == null);
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Returning the whole span count makes the item fill one full grid row.
        return spanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        // Folds defaultSelectIndex, the list's hash (0 if null) and 1 or 0 for listener presence
        // into the base hash, mirroring equals.
        hashCode = 28629151 * hashCode + this.defaultSelectIndex;
        hashCode = 31 * hashCode + (this.rechargeList != null ? this.rechargeList.hashCode() : 0);
        hashCode = 31 * hashCode + (this.selectListener != null ? 1 : 0);
        hashCode = 31 * hashCode;
        return hashCode;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel layout(int arg1) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityChanged(float arg1, float arg2, int arg3, int arg4, Object object) {
        super.onVisibilityChanged(arg1, arg2, arg3, arg4, (VipTopViewPagerItem) object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, (VipTopViewPagerItem) object);
    }

    @Override
    public EpoxyModel reset() {
        // With the flags cleared, bit 1 must be set again before the next addTo succeeds.
        this.assignedFlags.clear();
        this.defaultSelectIndex = 0;
        this.rechargeList = null;
        this.selectListener = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback override) {
        super.spanSizeOverride(override);
        return this;
    }

    public VipTopViewPagerItemModel() {
        // Four bits, of which only index 1 is read, in addTo.
        this.assignedFlags = new BitSet(4);
        this.defaultSelectIndex = 0;
        this.selectListener = null;
    }

    @Override
    public String toString() {
        // The text form leaves out selectListener.
        return "VipTopViewPagerItemModel_{defaultSelectIndex_Int=" + this.defaultSelectIndex + ", rechargeList_List=" + this.rechargeList + "}" + super.toString();
    }

    @Override
    public void unbind(Object object) {
        VipTopViewPagerItem vipTopViewPagerItem = (VipTopViewPagerItem) object;
        super.unbind(vipTopViewPagerItem);
        // Both listeners are dropped so the recycled view no longer calls into the listener this
        // model supplied.
        vipTopViewPagerItem.setListenerSelect(null);
        vipTopViewPagerItem.setListener(null);
    }

    @Override
    public EpoxyModel id(Number[] idNumbers) {
        super.id(idNumbers);
        return this;
    }

    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        VipTopViewPagerItem vipTopViewPagerItem = (VipTopViewPagerItem) object;
        // No comparable previous model, so all three properties are bound, the same as
        // bind(Object).
        if (!(previousModel instanceof VipTopViewPagerItemModel)) {
            vipTopViewPagerItem.setDefaultSelectIndex(this.defaultSelectIndex);
            vipTopViewPagerItem.setListener(null);
            vipTopViewPagerItem.rechargeList = this.rechargeList;
            vipTopViewPagerItem.setListenerSelect((kotlin.jvm.functions.Function1) this.selectListener);
            return;
        }
        VipTopViewPagerItemModel that = (VipTopViewPagerItemModel) previousModel;
        // Each property is pushed to the view only when it differs from the previous model's
        // value.
        if (this.defaultSelectIndex != that.defaultSelectIndex) {
            vipTopViewPagerItem.setDefaultSelectIndex(this.defaultSelectIndex);
        }
        ArrayList arrayList = this.rechargeList;
        ArrayList arrayListObj = that.rechargeList;
        // For example, a previous [a, b] and a new, separate [a, b] compare equal, so the view
        // keeps its old list reference.
        if (arrayList != null ? !arrayList.equals(arrayListObj) : arrayListObj != null) {
            vipTopViewPagerItem.rechargeList = this.rechargeList;
        }
        // Re-set only when the listener changes between null and non-null. Replacing one non-null
        // listener with another leaves the view's old one in place on this path.
        if ((this.selectListener == null) != (that.selectListener == null)) {
            vipTopViewPagerItem.setListenerSelect((kotlin.jvm.functions.Function1) this.selectListener);
        }
    }

    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public EpoxyModel id(CharSequence key1, CharSequence[] others) {
        super.id(key1, others);
        return this;
    }

    public EpoxyModel id(CharSequence key, long id1) {
        super.id(key, id1);
        return this;
    }
}
