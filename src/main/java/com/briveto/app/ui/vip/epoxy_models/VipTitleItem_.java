/*
 * An Epoxy model for the VIP rules title row, built on VipTitleItem, that adds equality, hashing,
 * bind-time checks and chainable setters. The title is passed to the superclass when the model is
 * made. The default layout is the VIP title layout. addTo adds the model to a controller and then
 * records it for debug validation. handlePreBind and handlePostBind compare against that record to
 * detect a model changed after it was added.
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

/**
 * Epoxy model for the VIP rules title: the title text is fixed when the model is built.
 */
@SuppressLint({"NonConstantResourceId"})
public class VipTitleItem_ extends VipTitleItem implements GeneratedModel {

    // The title is handed to VipTitleItem unchanged; this class keeps no copy of it.
    public VipTitleItem_(String title) {
        super(title);
    }

    // Epoxy turns the string key into its long id, so every instance given the default id gets the
    // same id.
    public final VipTitleItem_ withDefaultId() {
        super.id("vipTitleItem");
        return this;
    }

    // Returns this subclass type rather than EpoxyModel, so calls made in a chain keep the
    // generated type's methods.
    public final VipTitleItem_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo, so the model is already in the controller when its state is
        // recorded for the later bind checks.
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        // Fails if binding itself changed the model; the position is passed only so the error can
        // name the row.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // This class adds no fields, so equality is the superclass's equality plus a check that
        // the other object is this class.
        if (!(obj instanceof VipTitleItem_) || !super.equals(obj)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.fragment_vip_title_layout;
    }

    @Override
    public final int hashCode() {
        // Multiplies the superclass hash by a constant; no fields of this class go into the hash.
        return super.hashCode() * 923521;
    }

    // This override and the ones after it only call the superclass and return this instance.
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
        return "VipTitleItem_{}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final EpoxyModel reset() {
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
