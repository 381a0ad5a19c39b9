/*
 * Epoxy model subclass for the VIP footer row that carries the rechargeList attribute of
 * VipFooterItem. It binds to the footer layout and bases equals, hashCode and toString on
 * rechargeList plus the superclass state. reset() clears the list. The id, layout, show, hide and
 * span-size overrides only delegate to the superclass and return this, so calls can be chained.
 * The pre-bind and post-bind hooks rely on that equality state to detect changes made to the model
 * after it was added.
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

@SuppressLint({"NonConstantResourceId"})
public class VipFooterItem_ extends VipFooterItem implements GeneratedModel {

    public final VipFooterItem_ withDefaultId() {
        // Uses a fixed string id, so footers left on their default id all share the same id.
        super.id("vipFooterItem");
        return this;
    }

    public final VipFooterItem_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Debug validation runs after the superclass has added the model to the controller.
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        // Checks that the model still matches the state it had when it was added, so a change to
        // rechargeList during binding is reported with this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        // Runs the same check before binding, so a change made between addTo and binding triggers
        // this message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final boolean equals(Object obj) {
        List list;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VipFooterItem_) || !super.equals(obj)) {
            return false;
        }
        VipFooterItem_ vipFooterItem_ = (VipFooterItem_) obj;
        List list2 = this.rechargeList;
        // Two null lists count as equal. A null list against a non-null one, or two lists whose
        // equals is false, make the models unequal. Example: this list [a] and the other list null
        // returns false.
        if (list2 == null ? vipFooterItem_.rechargeList != null : (list = vipFooterItem_.rechargeList) == null || !list2.equals(list)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.fragment_vip_item_footer_layout;
    }

    @Override
    public final int hashCode() {
        int hashCode = super.hashCode() * 28629151;
        List list = this.rechargeList;
        // A null list adds 0, and int overflow simply wraps.
        return hashCode + (list != null ? list.hashCode() : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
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
        return "VipFooterItem_{rechargeList=" + this.rechargeList + "}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final EpoxyModel reset() {
        // The attribute is cleared before super.reset() so that the whole model returns to its
        // unset state.
        this.rechargeList = null;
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

    // The Object overloads route to the same typed superclass calls as the EpoxyHolder ones.
}
