/*
 * Epoxy model subclass for the VIP header row that carries two attributes from VipHeaderItem:
 * owner, a VipUserInfo, and memberPrivilege, a list. Equality, hashing and toString combine both
 * attributes with the superclass state. The bind hooks rely on that combined state to detect
 * changes made after the model is added. The other overrides delegate to the superclass and return
 * this for chaining, and reset() clears both attributes.
 */
package com.briveto.app.ui.vip.epoxy_models;

import android.annotation.SuppressLint;

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.obvevel.app.R;
import com.briveto.app.ui.home.model_helpers.ViewBindingHolder;

import java.util.List;

import vip.VipUserInfo;

@SuppressLint({"NonConstantResourceId"})
public class VipHeaderItem_ extends VipHeaderItem implements GeneratedModel {

    public final VipHeaderItem_ withDefaultId() {
        // Fixed string id for a header built without an explicit id.
        super.id("vipHeaderItem");
        return this;
    }

    public final VipHeaderItem_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Validation follows the superclass add, so it sees the model as already added.
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        // Reports a change to owner or memberPrivilege made while this model was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        // Catches changes made between addTo and the start of binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VipHeaderItem_) || !super.equals(obj)) {
            return false;
        }
        VipHeaderItem_ vipHeaderItem_ = (VipHeaderItem_) obj;
        VipUserInfo vipUserInfo = this.owner;
        // Fields are compared in order, owner first, and each pair matches when both are null or
        // equals holds. Example: equal owners but memberPrivilege null on only one side returns
        // false.
        if (vipUserInfo != null ? !vipUserInfo.equals(vipHeaderItem_.owner) : vipHeaderItem_.owner != null) {
            return false;
        }
        List list = this.memberPrivilege;
        List list2 = vipHeaderItem_.memberPrivilege;
        if (list != null ? !list.equals(list2) : list2 != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.fragment_vip_item_header_layout;
    }

    @Override
    public final int hashCode() {
        int hashCode = super.hashCode() * 28629151;
        VipUserInfo vipUserInfo = this.owner;
        // The owner's hash, or 0 for null, is added to the scaled superclass hash, and the sum is
        // multiplied by 31 before the list hash is added. The same two hashes in the other field
        // order therefore give a different result.
        int ownerHash = (hashCode + (vipUserInfo != null ? vipUserInfo.hashCode() : 0)) * 31;
        List list = this.memberPrivilege;
        return ownerHash + (list != null ? list.hashCode() : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        // Each id overload returns this typed as EpoxyModel, which keeps builder-style chaining.
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        // Lists owner and memberPrivilege ahead of the superclass text.
        return "VipHeaderItem_{owner=" + this.owner + ", memberPrivilege=" + this.memberPrivilege + "}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final EpoxyModel reset() {
        // Both attributes go back to null before the superclass reset.
        this.owner = null;
        this.memberPrivilege = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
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
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

}
